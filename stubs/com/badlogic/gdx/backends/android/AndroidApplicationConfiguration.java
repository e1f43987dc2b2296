// Stand-in for the Android backend's AndroidApplicationConfiguration (real name): no settings are read.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {}
