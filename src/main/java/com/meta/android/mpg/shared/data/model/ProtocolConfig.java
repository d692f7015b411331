package com.meta.android.mpg.shared.data.model;

/**
 * Gson model of the protocol block; no member is read yet.
 */
public class ProtocolConfig {
}
