package com.proguard.annotation;

/**
 * Stand-in for the import SDK's obfuscation marker: tells the shrinker to keep the marked type.
 */
public @interface NotProguard {
}
