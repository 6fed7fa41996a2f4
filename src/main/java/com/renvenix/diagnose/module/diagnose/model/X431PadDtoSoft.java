package com.renvenix.diagnose.module.diagnose.model;

/**
 * Bean of the diagnosis services' X431PadDtoSoft; its fields are added as the screens read them.
 */
public class X431PadDtoSoft {
}
