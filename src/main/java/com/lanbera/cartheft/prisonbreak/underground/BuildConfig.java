package com.lanbera.cartheft.prisonbreak.underground;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
