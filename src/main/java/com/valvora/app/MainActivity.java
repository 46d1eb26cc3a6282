package com.valvora.app;

import com.getcapacitor.BridgeActivity;

/**
 * Main Capacitor shell — all WebView logic is delegated to BridgeActivity.
 */
public class MainActivity extends BridgeActivity {}
