/*
 * Declares an empty error model with no fields or methods.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.errors;

public class ModelPrinterError {
}
