// Stand-in for the engine's microphone under its obfuscated name b.a (see AudioRecorder).
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.AudioRecorder;

public class a extends AudioRecorder {}
