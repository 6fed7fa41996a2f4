package com.evratix.common.mvp.i;

/**
 * A screen of the MVP pattern: it takes its presenter, and shows loading and messages for it.
 */
public interface IBaseView<P> {
    void setPresenter(P presenter);

    void showCenterLoading(String message);

    void hideCenterLoading();

    void showSnackErrorMessage(String message);

    void showSnackSuccessMessage(String message);
}
