package com.ralvetec.client.manager;

/**
 * Stand-in for the import SDK's context handed to OnBackListener (type only).
 */
public class MoxieContext {
}
