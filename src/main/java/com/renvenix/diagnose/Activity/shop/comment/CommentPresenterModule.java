/*
 * Holds the view passed to the constructor and hands that same instance to Dagger whenever a
 * CommentContract.View is needed.
 */
package com.renvenix.diagnose.activity.shop.comment;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the comment presenter its view.
 */
@Module
public class CommentPresenterModule {
    private final CommentContract.View view;

    public CommentPresenterModule(CommentContract.View view) {
        this.view = view;
    }

    @Provides
    CommentContract.View provideCommentContractView() {
        return view;
    }
}
