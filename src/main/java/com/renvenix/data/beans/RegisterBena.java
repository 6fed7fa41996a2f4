package com.renvenix.data.beans;

import com.evratix.thinksnsplus.data.beans.AuthBean;

/**
 * The passport's answer to a registration: the new account's sign-in (tokens and cc).
 */
public class RegisterBena extends AuthBean {
}
