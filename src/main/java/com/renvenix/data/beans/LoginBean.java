package com.renvenix.data.beans;

import com.evratix.thinksnsplus.data.beans.AuthBean;

/**
 * The passport's answer to a sign-in: the sign-in's tokens and cc.
 */
public class LoginBean extends AuthBean {
}
