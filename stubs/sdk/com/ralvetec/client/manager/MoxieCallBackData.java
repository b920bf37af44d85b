package com.ralvetec.client.manager;

/**
 * Stand-in for the import SDK's callback data handed to OnBackListener (type only).
 */
public class MoxieCallBackData {
}
