package com.av.ol.kitchenapp.model.main;

/**
 * Local log row of an error caught in the app. Same fields as an AppMessage, kept in its own
 * table.
 */
public class AppError extends AppMessage {
}
