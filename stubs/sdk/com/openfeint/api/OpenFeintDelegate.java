package com.openfeint.api;

/**
 * Stand-in for OpenFeint's delegate base class; the stand-in calls nothing on it.
 */
public class OpenFeintDelegate {
}
