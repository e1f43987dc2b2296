package de.callelia.wave.audio;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import de.callelia.wave.GameMain;

import java.util.HashMap;
import java.util.Map;

/**
 * contains audio logic
 */
public final class SoundManager {
    /**
     * sound sources
     */
    private static HashMap<String, Sound> sounds;
    /**
     * Keyed by the same names as musicPaths. Entries are filled on first playMusic, not in init.
     */
    private static HashMap<String, Music> musics;
    private static HashMap<String, String> musicPaths;
    private static Vector2 listener;
    /**
     * Always one of the values in musics, or null before the first playMusic and after
     * disposeMusic of the playing key.
     */
    private static Music currentMusic = null;
    /**
     * enable states
     */
    private static boolean musicMuted = false, soundMuted = false;
    /**
     * check to ensure initialization
     */
    public static boolean initialized = false;

    /**
     * initialize manager, generates map instances
     */
    public static void init() {
        // playSoundWithVolume checks sounds for null rather than this flag.
        initialized = true;
        sounds = new HashMap<>();
        musics = new HashMap<>();

        // setup music paths index
        musicPaths = new HashMap<>();
        musicPaths.put("music_title", "data/sound/AlexMorrow_MonkeyRush_MainTheme.ogg");
        musicPaths.put("music_map", "data/sound/AlexMorrow_MonkeyRush_map_SunshineOutback.ogg");
        musicPaths.put("music_dead", "data/sound/music_dead.ogg");
        musicPaths.put("music_bonus_a", "data/sound/music_bonus_a.ogg");
        musicPaths.put("intro", "data/sound/intro.ogg");
        musicPaths.put("music_r_good", "data/sound/music_roulette_good.ogg");
        musicPaths.put("music_r_bad", "data/sound/music_roulette_bad.ogg");
        musicPaths.put("music_r_dial", "data/sound/music_roulette_dial.ogg");
        musicPaths.put("music_amazing", "data/sound/AlexMorrow_MonkeyRush_amazingItem.ogg");
        // add level music
        for (MusicTrack track : MusicTrack.values()) {
            musicPaths.put(track.code, track.path);
        }

        // setup soundpool
        sounds.put("jump", GameMain.assetManager.a("data/sound/jump.ogg", Sound.class));
        sounds.put("collect", GameMain.assetManager.a("data/sound/coin.ogg", Sound.class));
        sounds.put("hurt", GameMain.assetManager.a("data/sound/hurt.ogg", Sound.class));
        sounds.put("jumped_upon", GameMain.assetManager.a("data/sound/jumped_upon.ogg", Sound.class));
        sounds.put("destroy", GameMain.assetManager.a("data/sound/destroy.ogg", Sound.class));
        sounds.put("select", GameMain.assetManager.a("data/sound/select.ogg", Sound.class));
        sounds.put("hit", GameMain.assetManager.a("data/sound/hit.ogg", Sound.class));
        sounds.put("shot", GameMain.assetManager.a("data/sound/shot.ogg", Sound.class));
        sounds.put("fail", GameMain.assetManager.a("data/sound/fail.ogg", Sound.class));
        sounds.put("monkey", GameMain.assetManager.a("data/sound/monkey.ogg", Sound.class));
        sounds.put("cshot", GameMain.assetManager.a("data/sound/cshot.ogg", Sound.class));
        sounds.put("tele", GameMain.assetManager.a("data/sound/tele.ogg", Sound.class));
        sounds.put("fly", GameMain.assetManager.a("data/sound/fly.ogg", Sound.class));
        sounds.put("magic", GameMain.assetManager.a("data/sound/magic.ogg", Sound.class));
    }

    /**
     * reloads custom audio clips
     */
    public static void reloadCustomSounds() {
        // def and map are paired by index, and the loop below assumes exactly five entries. Keep
        // both arrays in the same order and keep def matching the paths init uses for those keys.
        String[] def = {"data/sound/hurt.ogg",
                "data/sound/jump.ogg",
                "data/sound/coin.ogg",
                "data/sound/monkey.ogg",
                "data/sound/jumped_upon.ogg"};

        String[] map = {"hurt", "jump", "collect", "monkey", "jumped_upon"};

        for (int i=0; i<5; i++) {
            // A custom clip for key k is the file "afxcustom_" + k + ".wav". Otherwise the key
            // goes back to its asset.
            // A custom clip loaded before is released before it is replaced.
            if (sounds.get(map[i]) != GameMain.assetManager.a(def[i], Sound.class)) {
                sounds.get(map[i]).dispose();
            }
            if (Gdx.files.c("afxcustom_"+map[i]+".wav").d()) {
                // custom sound
                sounds.put(map[i], Gdx.audio.a(Gdx.files.c("afxcustom_"+map[i]+".wav")));
            }
            else {
                // standard sound
                sounds.put(map[i], GameMain.assetManager.a(def[i], Sound.class));
            }
        }
    }

    /**
     * deletes recorded clip
     * @param param the sound param name
     */
    public static void deleteCustomSound(String param) {
        FileHandle f = Gdx.files.c("afxcustom_"+param+".wav");

        if (f.d()) {
            // The type checks throw before anything is deleted.
            if (f.type == Files.FileType.Classpath)
                throw new GdxRuntimeException("Cannot delete a classpath file: " + f.file);
            else if (f.type == Files.FileType.Internal)
                throw new GdxRuntimeException("Cannot delete an internal file: " + f.file);
            f.f().delete();
            // update map data
            reloadCustomSounds();
        }
    }

    /**
     * sets player position instance
     * @param l player position
     */
    public static void setListener(Vector2 l)
    {
        listener = l;
    }

    /**
     * plays a sound with a volume depending on the distance to the listener
     * @param s sound param name
     * @param source source position
     */
    public static void playSoundAt(String s, Vector2 source)
    {
        // The distance is the sum of absolute differences of the x and y fields. setListener must
        // have been called first, or listener is null here.
        float dist = (Math.abs(source.x - listener.x) + Math.abs(source.y - listener.y));

        // calculate volume
        float volume = Math.min(0.8f, 1.0f / ((dist) * 0.002f));

        playSoundWithVolume(s, volume);
    }

    /**
     * @return whether manager plays music
     */
    public static boolean isMusicPlaying()
    {
        return (currentMusic != null && currentMusic.d());
    }

    /**
     * pause music if playing
     */
    public static void pauseMusic()
    {
        if (isMusicPlaying())
            currentMusic.b();
    }

    /**
     * @param s music param name
     * @return is the given track playing currently
     */
    public static boolean isTrackPlaying(String s)
    {
        if (!musics.containsKey(s))
            return false;

        // Compares instances, so a key loaded but not current yields false.
        return (isMusicPlaying() && musics.get(s).equals(currentMusic));
    }

    /**
     * plays music audio
     * @param s music param name
     * @param loop whether to loop
     */
    public static void playMusic(String s, boolean loop) {
        // When muted nothing is loaded and currentMusic keeps its old value.
        if (musicMuted)
            return;

        if (!musics.containsKey(s) || musics.get(s) == null) {
            // load new track
            musics.put(s, Gdx.audio.b(Gdx.files.b(musicPaths.get(s))));
        }

        // Runs before currentMusic is reassigned, so it acts on the previous track.
        if (isMusicPlaying()) {
            pauseMusic();
        }

        musics.get(s).setLooping(loop);
        musics.get(s).b();
        musics.get(s).a();
        currentMusic = musics.get(s);
    }

    /**
     * removes the playing track and disposes the current music
     */
    public static void clearMusic() {
        for (String s : musics.keySet()) {
            if (musics.get(s) == currentMusic) {
                // remove current track
                musics.remove(s);
                // Leaving the loop right after remove is required; a further step of the keySet
                // iterator would throw ConcurrentModificationException.
                break;
            }
        }
        if (currentMusic == null) return;
        currentMusic.b();
        currentMusic.c();
        currentMusic = null;
    }

    /**
     * disposes instance of music if loaded
     * @param s the corresponding sound param name
     */
    public static void disposeMusic(String s) {
        // Checked before removal, because the check needs the map entry; a paused track counts too.
        if (musics.get(s) == currentMusic) {
            currentMusic = null;
        }
        if (musics.containsKey(s)) {
            musics.get(s).c();
            musics.remove(s);
        }
    }

    /**
     * plays looping music
     * @param s the corresponding sound param name
     */
    public static void playMusicLoop(String s)
    {
        // playMusic repeats this check itself.
        if (!musicMuted)
            playMusic(s, true);
    }

    /**
     * plays an audio clip
     * @param s sound param name
     */
    public static void playSound(String s)
    {
        playSoundWithVolume(s, 0.6f);
    }

    /**
     * plays an audio clip
     * @param s sound param name
     * @param volume sound volume
     */
    private static void playSoundWithVolume(String s, float volume) {
        // Lazily initializes if a sound is requested before init.
        if (sounds == null) {
            init();
        }

        if (soundMuted)
            return;

        // Unknown keys are ignored silently.
        if (sounds.containsKey(s)) {
            sounds.get(s).play(volume);
        }
    }

    /**
     * disposes all loaded sounds and music
     */
    public static void disposeAll()
    {
        // The maps keep their entries afterwards.
        for (String s : sounds.keySet())
            sounds.get(s).c();
        for (Map.Entry<String, Music> me : musics.entrySet())
            me.getValue().c();
    }

    /**
     * sets music enabled
     * @param enabled whether music is enabled
     */
    public static void setMusicEnabled(boolean enabled)
    {
        // currentMusic is kept while disabled, so enabling again acts on the same track.
        if (!enabled)
            pauseMusic();
        else if (currentMusic != null)
            currentMusic.a();
        musicMuted = !enabled;
    }

    /**
     * sets sound enabled
     * @param enabled whether sound is enabled
     */
    public static void setSoundEnabled(boolean enabled)
    {
        // Only affects later play calls; clips already started are not touched.
        soundMuted = !enabled;
    }
}
