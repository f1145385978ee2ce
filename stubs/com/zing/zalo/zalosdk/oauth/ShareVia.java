// Zalo SDK stand-in (no network, no screens): how to share.
package com.zing.zalo.zalosdk.oauth;

public enum ShareVia { AppThenWeb }
