/*
 * Defines the fixed set of level music tracks, each with a numeric-string code, a display title
 * and the path of an .ogg file under data/sound. SoundManager.init copies every constant's path
 * into its musicPaths map under the constant's code. SoundManager.playMusic("203", loop) can then
 * load the file of music_203 the first time it is asked for. Codes must stay unique, because with
 * a duplicate the later constant in declaration order would overwrite the earlier path in that
 * map.
 */
package de.callelia.wave.audio;

/**
 * gameplay audio track
 */
public enum MusicTrack {
    /**
     * music_001 points to the same file that SoundManager registers under "music_map". That file
     * can be played under both keys, and each key loads and caches its own Music instance.
     */
    music_001("001", "map sunshine outback", "data/sound/AlexMorrow_MonkeyRush_map_SunshineOutback.ogg"),
    music_002("002", "sunswift sonata", "data/sound/AlexMorrow_MonkeyRush_sunswiftSonata.ogg"),
    music_003("003", "reggae mood", "data/sound/AlexMorrow_MonkeyRush_reggaeMood.ogg"),
    music_004("004", "palmlined challenge", "data/sound/AlexMorrow_MonkeyRush_palmlinedChallenge.ogg"),
    music_005("005", "getting wracked", "data/sound/AlexMorrow_MonkeyRush_gettingWracked.ogg"),
    music_006("006", "crack of dawn", "data/sound/AlexMorrow_MonkeyRush_crackOfDawn.ogg"),
    music_007("007", "happy anyway", "data/sound/AlexMorrow_MonkeyRush_happyAnyway.ogg"),
    music_008("008", "funky jeff", "data/sound/AlexMorrow_MonkeyRush_FunkyJeff.ogg"),
    music_009("009", "credits", "data/sound/AlexMorrow_MonkeyRush_credits.ogg"),
    // map 1
    music_101("101", "map dusty dusky desert", "data/sound/AlexMorrow_MonkeyRush_map_DustyDuskyDesert.ogg"),
    music_102("102", "untouchable mirage", "data/sound/AlexMorrow_MonkeyRush_untouchableMirage.ogg"),
    music_103("103", "realm of drift sand", "data/sound/AlexMorrow_MonkeyRush_realmOfDriftSand.ogg"),
    music_104("104", "mummies cave", "data/sound/AlexMorrow_MonkeyRush_mummiesCave.ogg"),
    music_105("105", "ecstasy of gold", "data/sound/AlexMorrow_MonkeyRush_ecstasyOfGold.ogg"),
    music_106("106", "donkey caravan", "data/sound/AlexMorrow_MonkeyRush_donkeyCaravan.ogg"),
    music_107("107", "sahara calling", "data/sound/AlexMorrow_MonkeyRush_saharaCalling.ogg"),
    // map 2
    music_201("201", "map funky monkey jungle", "data/sound/AlexMorrow_MonkeyRush_map_FunkyMonkeyJungle.ogg"),
    music_202("202", "tropical scare", "data/sound/AlexMorrow_MonkeyRush_tropicalScare.ogg"),
    music_203("203", "juggling jungle chase", "data/sound/AlexMorrow_MonkeyRush_jugglingJungleChase.ogg"),
    music_204("204", "jungle flip", "data/sound/AlexMorrow_MonkeyRush_jungleFlip.ogg"),
    music_205("205", "jungle groove", "data/sound/AlexMorrow_MonkeyRush_JungleGroove.ogg"),
    music_206("206", "jungle blues", "data/sound/AlexMorrow_MonkeyRush_JungleBlues.ogg"),
    music_207("207", "dark and deep", "data/sound/AlexMorrow_MonkeyRush_darkAndDeep.ogg"),
    music_208("208", "flitty jungle", "data/sound/AlexMorrow_MonkeyRush_flittyJungle.ogg"),
    music_209("209", "happy in da jungle", "data/sound/AlexMorrow_MonkeyRush_happyInDaJungle.ogg"),
    // map 3
    music_302("302", "ticking star dust", "data/sound/AlexMorrow_MonkeyRush_tickingStarDust.ogg"),
    music_303("303", "moonlight fight", "data/sound/AlexMorrow_MonkeyRush_moonLightFight.ogg"),
    music_304("304", "riot beside the milkyway", "data/sound/AlexMorrow_MonkeyRush_riotBesideTheMilkyWay.ogg"),
    music_305("305", "star world", "data/sound/AlexMorrow_MonkeyRush_map_StarWorld.ogg"),
    music_306("306", "space days", "data/sound/AlexMorrow_MonkeyRush_spaceDays.ogg"),
    music_307("307", "big mama", "data/sound/AlexMorrow_MonkeyRush_bigMama.ogg"),
    // boss
    music_190("190", "boss house", "data/sound/AlexMorrow_MonkeyRush_BossHouse.ogg"),
    /**
     * The boss codes share the 1xx range with the map 1 tracks, so the first digit of a code does
     * not by itself tell which map a track belongs to.
     */
    music_192("192", "boss found", "data/sound/AlexMorrow_MonkeyRush_BossFound.ogg"),
    music_199("199", "boss", "data/sound/AlexMorrow_MonkeyRush_Boss.ogg")
    ;

    /**
     * init copies code and path only once. Assigning these fields later does not change what
     * playMusic loads until init runs again.
     */
    public String code, title, path;

    MusicTrack(String code, String title, String path) {
        this.code = code;
        this.title = title;
        this.path = path;
    }

    /**
     * Because this returns the title, string concatenation shows "boss found" rather than the
     * constant name; name() still yields "music_192".
     */
    @Override
    public final String toString() {
        return this.title;
    }
}
