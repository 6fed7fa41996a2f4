package com.evratix.thinksnsplus.data.beans;

/**
 * A user's certification.
 */
public class UserCertificationInfo {
}
