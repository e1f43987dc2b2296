package de.callelia.wave;

import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.h;
import com.badlogic.gdx.j;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.AdStateListener;
import de.callelia.wave.core.AlertListener;
import de.callelia.wave.core.InterstitialController;
import de.callelia.wave.core.ShaderLibrary;
import de.callelia.wave.core.ViewportRenderer;
import de.callelia.wave.locale.LocalizedStrings;
import de.callelia.wave.save.GamePrefs;
import de.callelia.wave.scene.api.LevelInfo;
import de.callelia.wave.scene.api.LevelSet;
import de.callelia.wave.map.MapData;
import de.callelia.wave.map.MapLoader;
import de.callelia.wave.screens.BonusInfoScreen;
import de.callelia.wave.screens.BonusMode;
import de.callelia.wave.screens.BonusSpawner;
import de.callelia.wave.screens.Marker;

import java.util.Locale;

/**
 * Main class of the game. Passes on rendering and input to the current screen.
 */
public final class GameMain implements com.badlogic.gdx.b_2, h, j.c,
        AdStateListener {
  private ViewportRenderer world;
  private l batch;

  /**
   * Static so screens can queue assets; set in a() and cleared to null in c(), so it is null
   * outside that span.
   */
  public static com.badlogic.gdx.a.e assetManager;
  private GameScreenHandler screen;
  private GameScreenHandler menuScreen;
  private String currentMap;
  private GamePrefs mapInfo;

  private AlertListener log;

  private String startMap;

  private InterstitialController interstitials;

  private long adStartMillis;

  /**
   * While true, render draws only a black frame and the current screen is neither rendered nor
   * advanced.
   */
  private boolean playing = false;

  /**
   * Set when the ad reports it is displayed; this stops the 6-second timeout from closing it a
   * second time.
   */
  private boolean adDisplayed = false;

  private Marker menu;

  public GameMain(AlertListener log, InterstitialController interstitials) {
    this.log = log;
    this.startMap = null;
    this.interstitials = interstitials;
    menu = null;
  }

  /**
   * Order matters: shaders must exist before the renderer and batch take them, and the asset
   * manager must exist before anything is queued or a MapLoadScreen is built.
   */
  @Override
  public void a() {
    if (ShaderLibrary.instance == null) {
      ShaderLibrary.instance = new ShaderLibrary();
    }
    com.badlogic.gdx.e_2.d.a();

    world = new ViewportRenderer();
    world.worldWidth = 1280;
    world.worldHeight = 800;
    // 1280 / 800 = 1.6.
    world.aspectRatio = (float) world.worldWidth / world.worldHeight;
    // camera looking down the negative z axis, centered on the world
    world.camera = new com.badlogic.gdx.graphics.j(world.worldWidth, world.worldHeight);
    world.camera.c.a(0.0F, 1.0F, 0.0F);
    world.camera.b.a(0.0F, 0.0F, -1.0F);
    world.camera.a.a(world.camera.m * world.worldWidth / 2.0F,
            world.camera.m * world.worldHeight / 2.0F, 0.0F);
    world.camera.j = world.worldWidth;
    world.camera.k = world.worldHeight;
    world.camera.a();
    world.mesh = new com.badlogic.gdx.graphics.i(false, 4, 4, new o(1, 3, "a_position"),
            new o(4, 4, "a_color"));
    world.vertices = new float[16];
    world.indices = new short[]{0, 1, 2, 3};
    world.shader = ShaderLibrary.instance.meshShader;
    world.zoom = 1.0F;
    world.parallax = 1.0F;
    world.resize(1280, 800);

    batch = new l((byte) 0);
    batch.a(ShaderLibrary.instance.spriteShader);

    com.badlogic.gdx.e_2.d.a(GameMain.this);

    // The same new manager is shared by sprites and screens, so textures queued here are the ones
    // sprites resolve.
    AnimatedSprite.assets = assetManager = new com.badlogic.gdx.a.e();

    // load the menu textures and the previews of all the maps in the beginning
    {
      String[] menuImages = {"data/label_back_128.png", "data/label_mm_facebook.png",
          "data/hmi_map_monkey_64.png", "data/hmi_map_star_64.png", "data/label_slot1_128.png",
          "data/label_slot2_128.png", "data/label_slot3_128.png", "data/label_on_128.png",
          "data/label_off_128.png", "data/hmi_yes.png", "data/hmi_no.png", "data/hmi_del_128.png",
          "data/hmi_ok_128.png", "data/splash_left_1024.png", "data/splash_left_1024_menu.png",
          "data/splash_right_1024.png", "data/splash_right_1024_menu.png",
          "data/label_splash0_512.png", "data/label_mm_about_128.png", "data/world1_left_1024.png",
          "data/world1_right_1024.png", "data/world1_preview.png", "data/world2_left_1024.png",
          "data/world2_right_1024.png", "data/world2_preview.png", "data/world3_left_1024.png",
          "data/world3_right_1024.png", "data/world3_preview.png", "data/world4_left_1024.png",
          "data/world4_right_1024.png", "data/world4_preview.png", "data/intro1_left_1024.png",
          "data/intro1_right_1024.png", "data/intro2_left_1024.png", "data/intro2_right_1024.png",
          "data/intro3_left_1024.png", "data/intro3_right_1024.png", "data/intro4_left_1024.png",
          "data/intro4_right_1024.png", "data/loading.png", "data/label_unlock_128.png",
          "data/label_unlock_de_128.png", "data/label_unlock_fr_128.png", "data/hmi_lock_128.png",
          "data/hmi_button_256.png", "data/hmi_rate_256.png", "data/label_mm_play_256.png",
          "data/label_mm_play_128.png", "data/label_mm_play_64.png", "data/label_mm_style_128.png",
          "data/label_mm_jukebox_128.png", "data/label_mm_options_128.png",
          "data/label_mm_exit_128.png", "data/hmi_online_256.png",
          "data/label_mm_download_64.png"};
      com.badlogic.gdx.c.a mapsFile = com.badlogic.gdx.e_2.e.b("data/maps/maps.txt");
      // maps.txt is a single ';'-separated list; for example "map1.txt" becomes
      // "data/maps/preview/map1.png".
      String[] mapNames = mapsFile.j().split(";");
      for (int i = 0; i < mapNames.length; i++) {
        if (!mapNames[i].equals("")) {
          mapNames[i] = "data/maps/preview/" + mapNames[i].replaceAll(".txt", ".png");
        }
      }
      String[] images = LevelImages.concat(menuImages, mapNames);
      for (int i = 0; i < images.length; i++) {
        assetManager.b(images[i], m.class);
      }
    }

    assetManager.b("data/sound/coin.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/destroy.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/fail.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/hit.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/hurt.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/jump.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/jumped_upon.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/monkey.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/select.ogg", com.badlogic.gdx.b.c.class);

    assetManager.b("data/sound/shot.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/cshot.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/fly.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/tele.ogg", com.badlogic.gdx.b.c.class);
    assetManager.b("data/sound/magic.ogg", com.badlogic.gdx.b.c.class);

    assetManager.b();
    SoundManager.init();
    SoundManager.reloadCustomSounds();

    SoundManager.setMusicEnabled(GamePrefs.isMusicOn());
    SoundManager.setSoundEnabled(GamePrefs.isSoundOn());

    // setup localized strings
    LocalizedStrings.texts = new String[256];

    // check which locale we are in to load appropriate strings
    String lang = Locale.getDefault().getLanguage().toLowerCase();

    // Any language other than de or fr uses the same index as en.
    if (lang.equals("en")) {
      LocalizedStrings.language = 0;
    } else if (lang.equals("de")) {
      LocalizedStrings.language = 1;
    } else if (lang.equals("fr")) {
      LocalizedStrings.language = 4;
    } else {
      LocalizedStrings.language = 0;
    }
    LocalizedStrings.loadStrings();

    // check if the store already has a language set, overriding the default we set here if
    // necessary
    if (GamePrefs.defaultInstance().hasKey("lang")) {
      LocalizedStrings.language = GamePrefs.getLanguage();
      LocalizedStrings.loadStrings();
    }

    // in case a start map is set, load it now, otherwise we display the splash screen
    if (startMap != null) {
      screen = new MapLoadScreen(startMap, world, world, true);
    } else {
      screen = new SplashScreen(world, world);
    }
  }

  /**
   * Disposes screens, batch, renderer, assets, shaders and sounds; clearing ShaderLibrary.instance
   * makes the next a() build fresh shaders.
   */
  @Override
  public void c() {
    if (screen != null) {
      screen.dispose();
    }
    if (menuScreen != null) {
      menuScreen.dispose();
    }
    batch.c();
    world.dispose();

    if (assetManager != null) {
      assetManager.c();
      assetManager = null;
    }

    ShaderLibrary lib = ShaderLibrary.instance;
    lib.meshShader.c();
    lib.spriteShader.c();
    ShaderLibrary.instance = null;

    SoundManager.disposeAll();
  }

  @Override
  public void b() {
    // check if we are playing an ad
    if (playing) {
      // draw black instead of transparent color
      world.setBackground(com.badlogic.gdx.graphics.b.c, false);
      world.renderFrame();

      if (SoundManager.isMusicPlaying()) {
        SoundManager.pauseMusic();
      }

      // after 6 seconds, assume the ad flow is stuck and continue the game
      if (!adDisplayed && System.currentTimeMillis() - adStartMillis > 6000) {
        onAdClosed();
      }
    } else {
      try {
        screen.render(batch);
        // A true result means this screen is done; the checks below pick the next screen from the
        // type of the finished one.
        if (screen.isDone()) {
          // when a screen is finished, remove it
          if (!(screen instanceof MainMenuScreen)) {
            screen.dispose();
          }

          // the next screen depends on the screen that just finished
          GameScreenHandler previous = screen;
          if (previous instanceof SplashScreen) {
            screen = new MainMenuScreen(world);
            menuScreen = screen;
            // ask the map server for its list of maps
            j.a request = new j.a("GET");
            request.b = server() + "/maps";
            com.badlogic.gdx.e_2.f.a(request, GameMain.this);
          }
          // With a null status nothing replaces the menu, so it stays current.
          if (previous instanceof MainMenuScreen && previous.getStatus() != null) {
            // MainMenu returns status to define what screen to show next
            currentMap = previous.getStatus();
            // create next screen
            mapInfo = ((MainMenuScreen) previous).gameState;
            screen = new MapLoadScreen(previous.getStatus(), world, world);
          }
          if (previous instanceof MapLoadScreen) {
            String mapToLoad = previous.getStatus();
            // pick the bonus mode of the map, if any
            BonusMode bonusMode = null;
            // "bonus_crates.txt" and "bonus_riflerange.txt" match anywhere in the name.
            if (mapToLoad.indexOf("bonus_crates.txt") >= 0) {
              bonusMode = new BonusInfoScreen();
            }
            if (mapToLoad.indexOf("bonus_riflerange.txt") >= 0) {
              bonusMode = new BonusSpawner();
            }
            // hand over game state from main menu screen
            screen = new de.callelia.wave.GameScreen(mapInfo, world, mapToLoad, bonusMode, batch);
          }
          if (previous instanceof IntroScreen) {
            screen = menuScreen;
            screen.update();
          }
          if (previous instanceof de.callelia.wave.GameScreen) {
            if (previous.isFailed()) {
              // reload the same map
              screen = new MapLoadScreen(currentMap, world, world);
            } else {
              // An empty status means leave the game and go back to the stored menu; any other
              // status names the next map file.
              if (previous.getStatus().equals("")) {
                // back to the stored screen
                screen = menuScreen;
                screen.update();

                // The sprite shader is set on the batch again before the menu draws.
                batch.a(ShaderLibrary.instance.spriteShader);

                // between maps, show ad
                playing = true;
                adDisplayed = false;
                adStartMillis = System.currentTimeMillis();
                // The listener is registered only if none is set yet.
                if (interstitials.getAdListener() == null) {
                  interstitials.setAdListener(GameMain.this);
                }
                interstitials.showInterstitial();
              } else {
                // go to game after map swap
                // The status is a bare file name here, so the maps folder is added in front.
                currentMap = "data/maps/" + previous.getStatus();
                screen = new MapLoadScreen(currentMap, world, world);
              }
            }
          }
        }
      } catch (Exception e) {
        log.showAlert("Exception occured", e.toString());
        e.printStackTrace();

        System.exit(0);
      }
    }
  }

  @Override
  public void a(int width, int height) {
    world.resize(width, height);
  }

  @Override
  public boolean a(int keycode) {
    screen.keyUp(keycode);

    return false;
  }

  @Override
  public boolean b(int keycode) {
    screen.keyDown(keycode);

    return false;
  }

  private int convertX(int screenX) {
    // Example: screenX 200, offsetX 40, scale 0.5 gives (200 - 40) / 0.5 = 320.
    return (int) ((screenX - world.viewport.x) / world.scale);
  }

  private int convertY(int screenY) {
    // screen y grows downwards, world y upwards
    return world.worldHeight - (int) ((screenY - world.viewport.y) / world.scale);
  }

  @Override
  public boolean a(int screenX, int screenY, int pointer, int button) {
    // Always returns false whatever the screen returns, so the event is never reported as handled.
    screen.touchDown(convertX(screenX), convertY(screenY), pointer, button);

    return false;
  }

  @Override
  public boolean b(int screenX, int screenY, int pointer, int button) {
    screen.touchUp(convertX(screenX), convertY(screenY), pointer, button);

    return false;
  }

  @Override
  public boolean b(int screenX, int screenY) {
    screen.touchMoved(convertX(screenX), convertY(screenY));

    return false;
  }

  @Override
  public boolean c(int screenX, int screenY) {
    return false;
  }

  /**
   * Clears both ad flags so render resumes the current screen, then updates the stored screen
   * again.
   */
  @Override
  public void onAdClosed() {
    // ad is finished now
    playing = false;
    adDisplayed = false;

    // continue to next screen
    menuScreen.update();
  }

  @Override
  public void onAdDisplayed() {
    // ad is showing now
    adDisplayed = true;
  }

  /**
   * Always replaced as a whole, never changed in place.
   */
  public static LevelSet levelList;

  /** The map server: the system property wave.server, by default the game's own address. */
  public static String server() {
    return System.getProperty("wave.server", "http://203.0.113.10:8088");
  }
  @Override
  public void a(j.b response) {
    final String list = response.a();
    // levelList is replaced inside the Runnable, not directly by this call.
    com.badlogic.gdx.e_2.a.a(new Runnable() {

      @Override
      public void run() {
        readLevels(list);
      }
    });
  }

  @Override
  public void d() {
        readLevels("");
  }

  private void readLevels(String list) {
        // Built in a local set and assigned at the end, so readers of levelList never see a
        // half-filled list. The server's list has one map per line: "<number>;<title>".
        LevelSet newLevelSet = new LevelSet();
        for (String row : list.split("\n")) {
          String[] f = row.split(";");
          if (f.length > 1) newLevelSet.levels.add(new LevelInfo(f[1].trim(), "", Integer.parseInt(f[0].trim())));
        }
        // mark maps found in local storage as downloaded
        for (com.badlogic.gdx.c.a file : com.badlogic.gdx.e_2.e.c(".").c()) {
          // Only files whose names start with "map" are read; the first level with the same number
          // is marked, otherwise a new entry is appended.
          if (file.b.getName().startsWith("map")) {
            MapData data = MapLoader.readMap(file.g());
            // search for level with this number in level set
            boolean found = false;
            for (int i = 0; i < newLevelSet.levels.size(); i++) {
              if (newLevelSet.levels.get(i).number == data.levelId) {
                found = true;
                newLevelSet.levels.get(i).icon = "downloaded";
                break;
              }
            }

            if (!found) {
              LevelInfo level = new LevelInfo(data.title, data.author, data.levelId);
              level.icon = "downloaded";
              newLevelSet.levels.add(level);
            }
          }
        }
        levelList = newLevelSet;
  }
}
