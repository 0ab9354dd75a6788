package com.veltevio.jni.social;

/**
 * Marks the activity that sharing runs in.
 */
public interface SociaConfig {
}
