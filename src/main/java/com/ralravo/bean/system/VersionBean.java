package com.ralravo.bean.system;

/**
 * The answer type of the settings screen's version check; the screen reads none of its fields.
 */
public class VersionBean {
}
