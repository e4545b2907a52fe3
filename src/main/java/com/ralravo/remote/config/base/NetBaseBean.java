package com.ralravo.remote.config.base;

import java.io.Serializable;

/**
 * Base type of the beans that Gson fills from the server's answers.
 */
public class NetBaseBean implements Serializable {
}
