/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class DeleteUserCardBean implements Serializable {
}
