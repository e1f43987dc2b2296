/*
 * Builds one row per sound-effect name with a play button, a record/stop toggle and a delete
 * button, and renders the localized labels beside them. buildItems must run before any touch or
 * render call, because it stores the screen and creates the item group. Pressing record starts a
 * SoundSampler thread on the audio device, which is created on first use. Pressing stop flags the
 * sampler finished, doubles and clamps its samples, and writes them as a mono 16-bit PCM WAV file.
 * It then asks SoundManager to reload custom sounds. The toggle's own text, "record" or "stop",
 * holds its state.
 */
package de.callelia.wave.menu;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.l;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.audio.SoundSampler;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.hud.HudGroup;
import de.callelia.wave.hud.MenuItem;
import de.callelia.wave.hud.TextButton;
import de.callelia.wave.hud.TouchHandler;
import de.callelia.wave.locale.LocalizedStrings;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * List of sound effects allowing the user to record them.
 */
public final class SfxRecorderMenu implements com.badlogic.gdx.utils.d, TouchHandler {

	/**
	 * Localized labels of the sound effects.
	 */
	private HashMap<String, String> labels;

	/**
	 * The game screen displaying the menu.
	 */
	private GameScreen screen;

	/**
	 * Text renderer used for labels and buttons.
	 */
	private TextRenderer font;

	/**
	 * Sound effect names.
	 */
	String soundNames[] = { "hurt", "jump", "collect", "monkey",
			"jumped_upon" };

	/**
	 * The sound recorder.
	 */
	SoundSampler recorder = null;

	/**
	 * The LibGDX audio device. Is created on the first recording.
	 */
	com.badlogic.gdx.b.a audioDevice = null;

	/**
	 * The current list of items.
	 */
	private HudGroup items;

	/**
	 * Label keys must match soundNames entries, because render looks labels up by name; the texts
	 * come from slots 18 to 22.
	 */
	public SfxRecorderMenu(TextRenderer font) {
		labels = new HashMap<String, String>();
		labels.put("hurt", LocalizedStrings.texts[18]);
		labels.put("jump", LocalizedStrings.texts[19]);
		labels.put("collect", LocalizedStrings.texts[20]);
		labels.put("monkey", LocalizedStrings.texts[21]);
		labels.put("jumped_upon", LocalizedStrings.texts[22]);
		this.font = font;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		items.touchDown(x, y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		items.touchUp(x, y, pointer, button);
		return false;
	}

	public void buildItems(GameScreen screen) {
		this.screen = screen;
		this.items = new HudGroup();

		// Each row i gets three buttons at height itemY(i): play at x 420, the record/stop toggle,
		// and delete at x 1000. Each handler captures i as index, so it always acts on
		// soundNames[i].
		for (int i = 0; i < soundNames.length; i++) {
			items.add(new TextButton(font,
					LocalizedStrings.texts[23], 420,
					itemY(i), new IndexedClickHandler(i) {
						@Override
						public void onClick(MenuItem item) {
							SoundManager.playSound(soundNames[index]);
						}
					}, true));
			items.add(new TextButton("record", font, LocalizedStrings.texts[24],
					itemY(i), new IndexedClickHandler(i) {
						@Override
						public void onClick(MenuItem item) {
							if (item.getText().equals("record")) {
								// The device is created once and then reused by every later
								// recording.
								if (audioDevice == null)
									audioDevice = e_2.c.a();
								// A new sampler replaces the previous reference, and its thread
								// starts at once.
								recorder = new SoundSampler(audioDevice,
										soundNames[index]);
								recorder.thread.start();
								item.setText("stop");
							} else if (item.getText().equals("stop")) {
								if (recorder != null) {
									// Sets the sampler's finished flag before its samples are read
									// below.
									recorder.finished = true;

									// convert to WAV and save
									SoundSampler r = recorder;
									DataOutputStream dos = null;
									try {
										// convert 16-bit PCM samples of
										// recording to bytes (little endian)
										ByteArrayOutputStream out = new ByteArrayOutputStream();
										dos = new DataOutputStream(out);

										// Samples before this index are left out of both loops.
										int startIndex = r.findSoundStart();

										// amplify the samples, clamped to the 16-bit range
										for (int k = startIndex; k < Math
												.min(r.sampleCount,
														r.samples.length); k++) {
											// Clamping keeps doubled values in range instead of
											// wrapping; e.g. 20000 becomes 32767 and -20000
											// becomes -32768.
											r.samples[k] = (short) Math.max(
													Short.MIN_VALUE,
													Math.min(Short.MAX_VALUE,
															r.samples[k] * 2));
										}

										// skip quiet sound at the start
										// and drop the last 512 samples
										for (int k = startIndex; k < Math.min(r.sampleCount, r.samples.length)
												- 512; k++) {
											// For sample 0x1234, byte 0x34 is written, then 0x12.
											// If 512 or fewer samples follow startIndex, nothing
											// is written and the data chunk is empty.
											dos.writeByte(r.samples[k] & 0xff);
											dos.writeByte((r.samples[k] >> 8) & 0xff);
										}

										// The stream only writes to memory; it is flushed and
										// closed before out.toByteArray() takes its bytes.
										dos.flush();
										dos.close();

										// compute sizes for WAV header
										byte[] data = out.toByteArray();

										// With one 16-bit channel this is two bytes per sample,
										// e.g. 88200 at 44100 Hz. The 1l makes the multiplication
										// long, so a large sampleRate cannot overflow int.
										long byteRate = 1l * r.sampleRate * 16
												* 1 / 8;
										// Two bytes per frame: one channel of 16 bits.
										long blockAlign = 1 * 16 / 8;
										long dataSize = data.length;
										// The RIFF size counts the 36 header bytes after the size
										// field plus the data. The * 1 * 8 / 8 leaves dataSize
										// unchanged, so 1000 data bytes give 1036.
										long chunkSize = 36 + dataSize
												* 1
												* 8
												/ 8;

										// write WAV
										DataOutputStream dos2 = new DataOutputStream(
												new BufferedOutputStream(
														new FileOutputStream(
																e_2.e
																		.c("afxcustom_"
																				+ r.fileName
																				+ ".wav")
																		.f())));
										dos2.writeBytes("RIFF"); // ChunkID
										dos2.write(SoundSampler.intToBytes((int) chunkSize),
												0, 4); // ChunkSize
										dos2.writeBytes("WAVE"); // Format
										dos2.writeBytes("fmt "); // Subchunk1ID
										dos2.write(SoundSampler.intToBytes(16), 0, 4); // Subchunk1Size
										dos2.write(SoundSampler.shortToBytes((short) 1), 0, 2); // AudioFormat
										dos2.write(SoundSampler.shortToBytes((short) 1), 0, 2); // NumChannels
										dos2.write(SoundSampler.intToBytes(r.sampleRate), 0,
												4); // SampleRate
										dos2.write(SoundSampler.intToBytes((int) byteRate), 0,
												4); // ByteRate
										dos2.write(
												SoundSampler.shortToBytes((short) blockAlign),
												0, 2); // BlockAlign
										dos2.write(SoundSampler.shortToBytes((short) 16), 0,
												2); // BitsPerSample
										dos2.writeBytes("data"); // Subchunk2ID
										dos2.write(SoundSampler.intToBytes((int) dataSize), 0,
												4); // Subchunk2Size
										// The sample bytes follow the 44-byte header directly.
										dos2.write(data);
										dos2.flush();
										dos2.close();
									} catch (Exception e) {
										if (dos != null) {
											try {
												dos.close();
											} catch (Exception e2) {
												e2.printStackTrace();
											}
										}
										e.printStackTrace();
									}
									// Runs whether saving succeeded or not, so the next record
									// press starts a fresh sampler.
									recorder = null;
									SoundManager.reloadCustomSounds();
								}

								// The toggle goes back to record even when no recorder existed.
								item.setText("record");
							}
						}
					}, (byte) 0));
			items.add(new TextButton(font, LocalizedStrings.texts[25],
					1000, itemY(i), new IndexedClickHandler(i) {
						@Override
						public void onClick(MenuItem item) {
							SoundManager.deleteCustomSound(soundNames[index]);
						}
					}, true));
		}
	}

	/**
	 * Buttons start 250 below the top and step 90 down, and render draws each label 50 above its
	 * buttons; e.g. with a world height of 720, row 1's buttons are at 380 and its label at 430.
	 */
	private int itemY(int row) {
		return screen.getWorldHeight() - 250 - row * 90;
	}

	@Override
	public void render(l batch) {
		font.setColor(1, 1, 1);

		int y = screen.getWorldHeight() - 30;
		font.drawTextWithShadow(batch, LocalizedStrings.texts[17], 30, y);

		for (int i = 0; i < soundNames.length; i++)
			font.drawTextWithShadow(batch, labels.get(soundNames[i]), 30, y
					- 170 - i * 90);

		// items is created in buildItems, so render needs buildItems to have run first.
		items.render(batch);
	}

	@Override
	public void c() {
		if (audioDevice != null)
			audioDevice.c();
	}

}
