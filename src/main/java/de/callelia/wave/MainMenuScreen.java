/*
 * Runs the title-to-level flow: a timed splash, the main menu, save-slot choice, a story intro,
 * world and map selection, and the options, credits, jukebox, style and download sub-screens. The
 * int field screen picks what render draws and how touches are handled. touchDown only dims the
 * pressed widget and plays a click, while touchUp resets alpha and performs the switch. A slot
 * chosen on screen 1 is stored in gameState before createMapList builds the selector that screen 2
 * depends on. Picking a map, either from that selector or through onFileSelected, sets mapPath and
 * mapReady, which the host reads through isDone and getStatus.
 */
package de.callelia.wave;

import com.badlogic.gdx.graphics.g2d.l;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.ViewportRenderer;
import de.callelia.wave.game.TextRenderer;
import de.callelia.wave.game.TextureLabel;
import de.callelia.wave.hud.ClickHandler;
import de.callelia.wave.hud.HudGroup;
import de.callelia.wave.hud.LevelSelect;
import de.callelia.wave.hud.LevelSelector;
import de.callelia.wave.hud.MenuButton;
import de.callelia.wave.hud.MenuItem;
import de.callelia.wave.hud.TextButton;
import de.callelia.wave.menu.FileSelectListener;
import de.callelia.wave.menu.MapDownloadScreen;
import de.callelia.wave.menu.DownloadClickHandler;
import de.callelia.wave.menu.FileClickHandler;
import de.callelia.wave.menu.SfxRecorderMenu;
import de.callelia.wave.map.MapEntry;
import de.callelia.wave.map.MapListLoader;
import de.callelia.wave.save.GamePrefs;
import de.callelia.wave.locale.LocalizedStrings;

/**
 * Screen state machine keyed on `screen`: -1 splash, 0 main menu, 1 choose saved game, 2 map
 * select, 3 story, 4 credits, 5 options, 6 confirm deletion, 7 jukebox, 8 style menu, 9 download.
 * The host polls isDone() and reads the chosen map path from getStatus().
 */
public final class MainMenuScreen implements GameScreenHandler, FileSelectListener {
    /**
     * Built by createMapList for the current world and gameState, and null until a save slot has
     * been chosen. Screen 2 code dereferences it, so that screen must only be entered after
     * createMapList has run.
     */
    private LevelSelector mapSelector;
    /**
     * Save data of the slot picked on screen 1. Screen 2 reads progress and skip scrolls from it,
     * and the unlock button writes both back.
     */
    GamePrefs gameState;
    /**
     * Reported by getStatus: "data/maps/" plus the picked entry's data for built-in maps, or the
     * file name passed to onFileSelected for downloaded ones.
     */
    private String mapPath;
    /**
     * Set when a map is picked and returned by isDone; update clears it again.
     */
    private boolean mapReady = false;
    /**
     * Construction time in milliseconds; render leaves the splash (-1) for the main menu once more
     * than 3000 ms have passed since it.
     */
    private long startTime = 0;
    /**
     * Phase in radians for the world-preview hint. render adds 0.05 at most once per call, and
     * only after more than 10 ms, and wraps it from just above π back to -π.
     */
    private float titleAngle = 0.0f;
    private long lastAnimTime = 0;
    /**
     * Slot (1 to 3) marked for deletion on screen 1 and shown in the confirmation prompt; -1 after
     * a cancel.
     */
    int slotToDelete = -1;

    /**
     * Story screen, created on first render of screen 3 and disposed and nulled when it reports
     * finished.
     */
    private IntroScreen intro = null;
    /**
     * Holds the value set by the constructor (-1), not this initializer.
     */
    int screen = 0;

    /**
     * World height cached at construction and used as the top reference for slot and map-screen
     * layout.
     */
    private int screenHeight = 0;
    private ViewportRenderer gameSize;
    private TextRenderer font;
    private TextRenderer titleFont;
    private TextRenderer smallFont;
    /**
     * Options toggles: each on/off pair shares a centre and only the icon matching the current
     * setting is drawn or dimmed.
     */
    private AnimatedSprite musicOnButton;
    private AnimatedSprite musicOffButton;
    private AnimatedSprite afxOnButton;
    private AnimatedSprite afxOffButton;
    /**
     * Three language buttons stacked 80 units apart, starting 580 below the top.
     */
    private HudGroup optionsMenu;
    private HudGroup mainMenu;
    /**
     * Texture labels are placed through x and offsetY, and their alpha is dropped to 0.4 while
     * pressed.
     */
    private TextureLabel aboutButton;
    private TextureLabel facebookButton;
    private TextureLabel rateButton;
    private TextureLabel backButton;
    private TextureLabel unlockButton;
    private AnimatedSprite onlineButton;
    /**
     * Buttons of the deletion prompt (screen 6), 300 units left and right of the horizontal
     * centre.
     */
    private MenuItem confirmOkButton;
    private MenuItem confirmDelButton;
    /**
     * Splash art in two 1024-wide halves: the plain pair on screens -1 and 0, the menu pair on
     * every other screen.
     */
    private AnimatedSprite splashLeft;
    private AnimatedSprite splashLeftMenu;
    private AnimatedSprite splashRight;
    private AnimatedSprite splashRightMenu;

    /**
     * One delete icon and one play label per save slot, with rows 200 units apart; index i stands
     * for slot i + 1.
     */
    private AnimatedSprite[] deleteButtons;
    private TextureLabel[] playButtons;

    /**
     * 1-based world number (1 to 4); the three world arrays are indexed with world - 1.
     */
    private int world;

    private AnimatedSprite[] worldLeft;
    private AnimatedSprite[] worldRight;
    private AnimatedSprite[] worldPreview;
    /**
     * Jukebox list; the jukebox button fills in its best progress and coin stars before switching
     * to screen 7.
     */
    LevelSelect jukebox;
    private SfxRecorderMenu styleMenu;
    private MapDownloadScreen downloadScreen;

    /**
     * Loads every texture and builds the widgets up front, laying them out downward from the
     * viewport's world height. The last state written is screen = -1, so the first render shows
     * the splash.
     */
    public MainMenuScreen(ViewportRenderer viewport) {
        gameSize = viewport;
        screenHeight = gameSize.worldHeight;

        // Three font sizes: body text, screen titles, and a smaller size that is only disposed
        // here.
        font = new TextRenderer(10);
        titleFont = new TextRenderer(12);
        smallFont = new TextRenderer(8);

        musicOnButton = new AnimatedSprite("data/hmi_ok_128.png", 128);
        musicOffButton = new AnimatedSprite("data/hmi_del_128.png", 128);
        afxOnButton = new AnimatedSprite("data/hmi_ok_128.png", 128);
        afxOffButton = new AnimatedSprite("data/hmi_del_128.png", 128);

        // Options menu.

        optionsMenu = new HudGroup();
        // Language codes 0, 1 and 4 match the values LocalizedStrings.language is compared with
        // when the unlock label is chosen below.
        optionsMenu.add(new TextButton(font, "English", gameSize.worldHeight - 580, new ClickHandler() {
            @Override
            public void onClick(MenuItem item) {
                GamePrefs.setLanguage(0);
            }
        }));
        optionsMenu.add(new TextButton(font, "Deutsch", gameSize.worldHeight - 660, new ClickHandler() {
            @Override
            public void onClick(MenuItem item) {
                GamePrefs.setLanguage(1);
            }
        }));
        optionsMenu.add(new TextButton(font, "Français", gameSize.worldHeight - 740, new ClickHandler() {
            @Override
            public void onClick(MenuItem item) {
                GamePrefs.setLanguage(4);
            }
        }));

        // Main menu.

        int menuX = gameSize.worldWidth - 140;

        mainMenu = new HudGroup();
        // The 256-wide play button sits 150 below the top, and the 128-wide buttons follow 120
        // apart, all centred on menuX.
        mainMenu.add(new MenuButton("data/label_mm_play_256.png", menuX, gameSize.worldHeight - 150, 256,
                new ClickHandler() {
                    @Override
                    public void onClick(MenuItem item) {
                        // Play leads to the save-slot list rather than straight into a level.
                        screen = 1;
                    }
                }, (byte) 0
        ));
        mainMenu.add(new MenuButton("data/label_mm_options_128.png", menuX, gameSize.worldHeight - 330, 128,
                new ClickHandler() {
                    @Override
                    public void onClick(MenuItem item) {
                        screen = 5;
                    }
                }, (byte) 0
        ));
        mainMenu.add(new MenuButton("data/label_mm_jukebox_128.png", menuX, gameSize.worldHeight - 450, 128,
                new ClickHandler() {
                    @Override
                    public void onClick(MenuItem item) {
                        screen = 7;
                        // Music is paused so the jukebox can play its own tracks; render does not
                        // restart title music while screen is 7.
                        SoundManager.pauseMusic();
                        // Collect the best progress and coin stars over all saved games.
                        LevelSelect stats = jukebox;
                        // Reset first so maxima from an earlier visit cannot survive a deleted
                        // slot. Slots without lives are skipped. Each maximum is taken on its own,
                        // so coin stars and progress may come from different slots.
                        stats.maxProgress = 0;
                        stats.maxCoinStars = 0;
                        for (int slot = 1; slot <= 3; slot++) {
                            GamePrefs p = new GamePrefs(slot);
                            if (!p.hasNoLives()) {
                                if (p.getCoinStars() > stats.maxCoinStars) {
                                    stats.maxCoinStars = p.getCoinStars();
                                }
                                if (p.getProgress() > stats.maxProgress) {
                                    stats.maxProgress = p.getProgress();
                                }
                            }
                        }
                    }
                }, (byte) 0
        ));
        mainMenu.add(new MenuButton("data/label_mm_style_128.png", menuX, gameSize.worldHeight - 570, 128,
                new ClickHandler() {
                    @Override
                    public void onClick(MenuItem item) {
                        screen = 8;
                        SoundManager.pauseMusic();
                    }
                }, (byte) 0
        ));
        mainMenu.add(new MenuButton("data/label_mm_exit_128.png", menuX, gameSize.worldHeight - 690, 128,
                new ClickHandler() {
                    @Override
                    public void onClick(MenuItem item) {
                        com.badlogic.gdx.e_2.a.d();
                    }
                }, (byte) 0
        ));

        // About sits near the bottom on the left; Facebook and rate sit near the top.
        aboutButton = new TextureLabel(1, gameSize);
        aboutButton.addPart("data/label_mm_about_128.png", 0);
        aboutButton.offsetY = 60f;
        aboutButton.x = 40;

        facebookButton = new TextureLabel(1, gameSize);
        facebookButton.addPart("data/label_mm_facebook.png", 0);
        facebookButton.offsetY = gameSize.worldHeight - 110;
        facebookButton.x = 840;

        rateButton = new TextureLabel(1, gameSize);
        rateButton.addPart("data/hmi_rate_256.png", 0);
        rateButton.offsetY = gameSize.worldHeight - 105;
        rateButton.x = 500;

        // Back and unlock share a baseline near the bottom, 160 and 500 units in from the right
        // edge.
        backButton = new TextureLabel(1, viewport);
        backButton.offsetY = 40;
        backButton.align = 0;
        backButton.x = (short) (viewport.worldWidth - 160);
        backButton.addPart("data/label_back_128.png", 0);

        unlockButton = new TextureLabel(1, viewport);
        unlockButton.offsetY = 38;
        unlockButton.align = 0;
        unlockButton.x = (short) (viewport.worldWidth - 500);
        // The label image is chosen once, from the language in effect when this screen is built;
        // codes other than 1 and 4 get the default image.
        unlockButton.addPart(LocalizedStrings.language == 0 ? "data/label_unlock_128.png" :
                LocalizedStrings.language == 1 ? "data/label_unlock_de_128.png" : LocalizedStrings.language == 4
                ? "data/label_unlock_fr_128.png" : "data/label_unlock_128.png", 0);

        onlineButton = new AnimatedSprite("data/hmi_online_256.png", 256);
        // Online button, drawn on the map screen; pressing it leads to the download screen (9).
        onlineButton.setCenter(850, gameSize.worldHeight - 130);

        // OK returns to the slot list. For slots 1 to 3 it walks the key set of the default prefs
        // and hands every key that starts with "game_" plus the slot number (for slot 2, "game_2")
        // to prefs.e, then calls prefs.b once after the loop.
        confirmOkButton = new MenuButton("data/hmi_ok_128.png", gameSize.worldWidth / 2 - 300,
                viewport.worldHeight - 300, 128, new ClickHandler() {
            @Override
            public void onClick(MenuItem item) {
                screen = 1;
                if (slotToDelete > 0 && slotToDelete <= 3) {
                    GamePrefs p = GamePrefs.defaultInstance();
                    for (String key : p.prefs.a().keySet()) {
                        if (key.startsWith("game_" + slotToDelete)) {
                            p.prefs.e(key);
                        }
                    }
                    p.prefs.b();
                }
            }
        }, (byte) 0);
        // Despite its image, this button cancels: it returns to the slot list and clears
        // slotToDelete without touching prefs.
        confirmDelButton = new MenuButton("data/hmi_del_128.png", gameSize.worldWidth / 2 + 300,
                viewport.worldHeight - 300, 128, new ClickHandler() {
            @Override
            public void onClick(MenuItem item) {
                screen = 1;
                slotToDelete = -1;
            }
        }, (byte) 0);

        splashLeft = new AnimatedSprite("data/splash_left_1024.png", 1024);
        splashLeftMenu = new AnimatedSprite("data/splash_left_1024_menu.png", 1024);
        splashRight = new AnimatedSprite("data/splash_right_1024.png", 1024);
        splashRightMenu = new AnimatedSprite("data/splash_right_1024_menu.png", 1024);

        // Delete icons are centred at x 850 and screenHeight - 210, - 410 and - 610.
        deleteButtons = new AnimatedSprite[3];
        for (int i = 0; i < deleteButtons.length; ++i) {
            deleteButtons[i] = new AnimatedSprite("data/hmi_del_128.png", 128);
            deleteButtons[i].setCenter(850, screenHeight - 210 - i * 200);
        }
        // Play labels sit at x 30 with offsetY screenHeight - 280, - 480 and - 680; render places
        // each slot's text relative to these values.
        playButtons = new TextureLabel[3];
        for (int i = 0; i < playButtons.length; ++i) {
            playButtons[i] = new TextureLabel(1, viewport);
            playButtons[i].addPart("data/label_mm_play_128.png", 0);
            playButtons[i].align = 0;
            playButtons[i].x = 30;
            playButtons[i].offsetY = screenHeight - 280 - i * 200;
        }

        // World selection starts at 1 and persists across visits to the map screen.
        world = 1;
        worldLeft = new AnimatedSprite[4];
        worldRight = new AnimatedSprite[4];
        worldPreview = new AnimatedSprite[4];

        worldLeft[0] = new AnimatedSprite("data/world1_left_1024.png", 1024);
        worldLeft[1] = new AnimatedSprite("data/world2_left_1024.png", 1024);
        worldLeft[2] = new AnimatedSprite("data/world3_left_1024.png", 1024);
        worldLeft[3] = new AnimatedSprite("data/world4_left_1024.png", 1024);

        worldRight[0] = new AnimatedSprite("data/world1_right_1024.png", 1024);
        worldRight[1] = new AnimatedSprite("data/world2_right_1024.png", 1024);
        worldRight[2] = new AnimatedSprite("data/world3_right_1024.png", 1024);
        worldRight[3] = new AnimatedSprite("data/world4_right_1024.png", 1024);

        worldPreview[0] = new AnimatedSprite("data/world1_preview.png", 128);
        worldPreview[1] = new AnimatedSprite("data/world2_preview.png", 128);
        worldPreview[2] = new AnimatedSprite("data/world3_preview.png", 128);
        worldPreview[3] = new AnimatedSprite("data/world4_preview.png", 128);

        startTime = System.currentTimeMillis();

        screen = -1;

        // Jukebox list placed 120 below the top.
        jukebox = new LevelSelect(font, gameSize.worldHeight - 120);

        styleMenu = new SfxRecorderMenu(font);
        // Style menu items need the viewport for layout, so they are built here once it is known.
        styleMenu.buildItems(gameSize);
        downloadScreen = new MapDownloadScreen();
    }

    /**
     * Replaces the selector with one for the current world, disposing the old one first so
     * repeated world switches do not leave stale selectors behind. gameState must already be set,
     * because the new selector is built from it.
     */
    private void createMapList() {
        int w = world;
        if (mapSelector != null) {
            mapSelector.dispose();
        }
        mapSelector = new LevelSelector(gameState, MapListLoader.loadWorld(w), w);
    }

    @Override
    public void render(l batch) {
        // Splash timeout: after 3 s the splash gives way to the main menu, but only while still on
        // the splash.
        if (System.currentTimeMillis() - startTime > 3000 && screen == -1) {
            screen = 0;
        }

        // Title music restarts whenever nothing is playing, except on the map, jukebox, style and
        // download screens, which choose their own audio.
        if (!SoundManager.isMusicPlaying()) {
            if (screen != 2 && screen != 7 && screen != 8 && screen != 9) {
                SoundManager.playMusicLoop("music_title");
            }
        }
        // Download widgets are built on the first render of screen 9. buttonsBuilt is set at the
        // start, so the build runs once even when GameMain.levelList is null and no buttons are
        // made.
        if (screen == 9 && !downloadScreen.buttonsBuilt) {
            MapDownloadScreen download = downloadScreen;
            download.buttonsBuilt = true;
            download.screen = gameSize;
            if (GameMain.levelList != null) {
                GameMain.levelList.owner = download;
                download.downloadButtons = new HudGroup();
                download.playButtons = new HudGroup();
                // Each level row gets a download button and a play button at the same spot (x
                // 1050, rowY(i) - 20). hasIcon decides which of the two is visible. The download
                // button's text carries the row index, and the play button's text carries the
                // level's number.
                for (int i = 0; i < GameMain.levelList.levels.size(); i = i + 1) {
                    MenuButton downloadButton = new MenuButton("data/label_mm_download_64.png", 1050,
                            download.rowY(i) - 20, 64, new DownloadClickHandler(download), (byte) 0);
                    downloadButton.visible = !GameMain.levelList.hasIcon(i);
                    downloadButton.text = String.valueOf(i);
                    download.downloadButtons.add(downloadButton);
                }
                for (int i = 0; i < GameMain.levelList.levels.size(); i = i + 1) {
                    MenuButton playButton = new MenuButton("data/label_mm_play_64.png", 1050,
                            download.rowY(i) - 20, 64, new FileClickHandler(download), (byte) 0);
                    playButton.visible = GameMain.levelList.hasIcon(i);
                    playButton.text = String.valueOf(GameMain.levelList.getLevel(i).number);
                    download.playButtons.add(playButton);
                }
            }
            // Registers this screen so a file chosen on the download screen arrives through
            // onFileSelected.
            downloadScreen.listener = this;
        }
        // Advances the preview wobble phase used on the map screen.
        if (System.currentTimeMillis() - lastAnimTime > 10) {
            titleAngle += 0.05f;
            if (titleAngle > Math.PI) {
                titleAngle = (float) -Math.PI;
            }
            lastAnimTime = System.currentTimeMillis();
        }

        if (screen == 2) {
            // Only the map screen changes the viewport background before the frame is drawn.
            gameSize.setBackground(com.badlogic.gdx.graphics.b.c, true);
        }

        gameSize.renderFrame();

        // Every draw call below sits between batch.a() here and batch.b() at the end of render.
        batch.a();
        // Positions are reset every frame, so the two halves always meet at x 1024.
        splashLeft.setPosition(0, 0);
        splashLeftMenu.setPosition(0, 0);
        splashRight.setPosition(1024, 0);
        splashRightMenu.setPosition(1024, 0);

        if (screen == 0 || screen == -1) {
            splashLeft.draw(batch);
            splashRight.draw(batch);
        } else {
            splashLeftMenu.draw(batch);
            splashRightMenu.draw(batch);
        }
        // Screen -1 draws only the splash. The back label appears on every screen except the main
        // menu.
        if (screen >= 0) {
            if (screen != 0) {
                backButton.render(batch);
            }
            if (screen == 0) {
                // Main menu.
                mainMenu.render(batch);
                aboutButton.render(batch);
                facebookButton.render(batch);
                rateButton.render(batch);
            } else if (screen == 1) {
                // Choose game.
                titleFont.setColorAlpha(1, 1, 1, 1);
                titleFont.drawTextWithShadow(batch, LocalizedStrings.texts[5], 30, screenHeight - 30);

                // Slot prefs are reopened every frame, so a deletion shows up on the next draw.
                for (int i = 0; i < playButtons.length; ++i) {
                    // Show game i.
                    GamePrefs p = new GamePrefs(i + 1);

                    deleteButtons[i].draw(batch);
                    playButtons[i].render(batch);

                    // For slot 1, offsetY is screenHeight - 280, so the two lines land at
                    // screenHeight - 220 and screenHeight - 165.
                    int top = 60 + ((int) playButtons[i].offsetY);

                    // A slot without lives counts as empty and shows texts[28] with zero totals;
                    // otherwise it shows texts[7] with the slot number and its monkeys and coin
                    // stars.
                    if (p.hasNoLives()) {
                        font.drawTextWithShadow(batch, LocalizedStrings.texts[28], 200, top);
                        font.drawTextWithShadow(batch, String.format(LocalizedStrings.texts[6], 0, 0), 200, top + 55);
                    } else {
                        font.drawTextWithShadow(batch, LocalizedStrings.texts[7] + " " + (i + 1), 200, top);
                        font.drawTextWithShadow(batch, String.format(LocalizedStrings.texts[6], p.getMonkeys(),
                                p.getCoinStars()), 200, top + 55);
                    }
                }
            } else if (screen == 2) {
                // Index of the current world's artwork.
                int curWorld = world - 1;

                worldLeft[curWorld].setPosition(0, 0);
                worldLeft[curWorld].draw(batch);
                worldRight[curWorld].setPosition(1024, 0);
                worldRight[curWorld].draw(batch);

                // Hint: on world 1 with progress exactly 201, world 2's preview (index 1) wobbles;
                // on world 1 or 2 with progress exactly 301, world 3's preview does.
                if (world == 1 && gameState.getProgress() == 201) {
                    worldPreview[1].setAngle(com.badlogic.gdx.math.c.a(titleAngle) * 10f);
                    animatePreview(1, titleAngle);
                } else if (world < 3 && gameState.getProgress() == 301) {
                    animatePreview(2, titleAngle);
                }

                // y counts only the previews that are drawn. The current world's preview is parked
                // at 0,0 without being drawn, and the others stack at x worldWidth - 160, 145
                // apart. On world 2, previews 1, 3 and 4 sit at screenHeight - 160, - 305 and -
                // 450.
                int y = 0;
                for (int i = 0; i < worldPreview.length; ++i) {
                    if (i + 1 == world) {
                        worldPreview[i].setPosition(0, 0);
                    } else {
                        worldPreview[i].setPosition(gameSize.worldWidth - 320 + 160, screenHeight - 160 - y * 145);
                        worldPreview[i].draw(batch);
                        ++y;
                    }
                }

                // Worlds 1 to 3 format texts[101] with the world number and add a per-world
                // subtitle; world 4 uses texts[107] and texts[108], the latter in the body font.
                if (world == 1) {
                    titleFont.drawTextWithShadow(batch, String.format(LocalizedStrings.texts[101], 1), 30,
                            screenHeight - 30);
                    titleFont.drawTextWithShadow(batch, LocalizedStrings.texts[102], 30, screenHeight - 80);
                } else if (world == 2) {
                    titleFont.drawTextWithShadow(batch, String.format(LocalizedStrings.texts[101], 2), 30,
                            screenHeight - 30);
                    titleFont.drawTextWithShadow(batch, LocalizedStrings.texts[103], 30, screenHeight - 80);
                } else if (world == 3) {
                    titleFont.drawTextWithShadow(batch, String.format(LocalizedStrings.texts[101], 3), 30,
                            screenHeight - 30);
                    titleFont.drawTextWithShadow(batch, LocalizedStrings.texts[104], 30, screenHeight - 80);
                } else if (world == 4) {
                    titleFont.drawTextWithShadow(batch, LocalizedStrings.texts[107], 30, screenHeight - 30);
                    font.drawTextWithShadow(batch, LocalizedStrings.texts[108], 30, screenHeight - 80);
                }
                // Refreshed from progress before drawing, so a skip bought with the unlock button
                // shows immediately.
                mapSelector.unlockedLevel = gameState.getProgress();
                mapSelector.render(batch);
                backButton.render(batch);
                onlineButton.draw(batch);

                // The unlock label is shown only while skip scrolls remain, matching the guard in
                // touchUp.
                if (gameState.getSkipScrolls() > 0) {
                    unlockButton.render(batch);
                }
            } else if (screen == 3) {
                // Story

                if (intro == null) {
                    // Music is paused so the intro runs without title music.
                    intro = new IntroScreen(gameSize);
                    SoundManager.pauseMusic();
                }
                intro.render(batch);
                // When the story ends, its screen is freed and play moves to the map screen. The
                // selector is built here because new games skip createMapList on screen 1.
                if (intro.finished) {
                    intro.dispose();
                    intro = null;
                    SoundManager.pauseMusic();
                    screen = 2;
                    createMapList();
                    playWorldMusic();
                }
            } else if (screen == 7) {
                // Jukebox.

                drawDimmedBackdrop(batch);
                backButton.render(batch);

                // Jukebox header lines come from segments 0 and 1 of localized entry 16.
                int top = gameSize.worldHeight - 30;
                font.setColor(1, 1, 1);
                font.drawTextWithShadow(batch, LocalizedStrings.getSegment(16, 0), 30, top);
                font.drawTextWithShadow(batch, LocalizedStrings.getSegment(16, 1), 30, top - 30);

                jukebox.render(batch);
            } else if (screen == 4) {
                // Credits are fixed, unlocalized lines placed at set offsets below the top.
                int top = gameSize.worldHeight - 30;
                font.setColor(1, 1, 1);
                font.drawTextWithShadow(batch, "Cliff Crayfish (C) 2015, 2016 by Alex Sample", 30, top);
                font.drawTextWithShadow(batch, "All rights reserved", 30, top - 30);

                font.drawTextWithShadow(batch, "HP: examplegame.example", 30, top - 420);
                font.drawTextWithShadow(batch, "FB: facebook.com/examplegame", 30, top - 450);

                font.drawTextWithShadow(batch, "Questions about the game?", 30, top - 570);
                font.drawTextWithShadow(batch, "examplegame.example/support", 30, top - 600);
            } else if (screen == 8) {
                drawDimmedBackdrop(batch);

                backButton.render(batch);
                styleMenu.render(batch);
            } else if (screen == 9) {
                drawDimmedBackdrop(batch);

                backButton.render(batch);

                downloadScreen.render(batch);
            } else if (screen == 5) {
                // Options screen.

                int top = gameSize.worldHeight - 70;

                font.setColor(1, 1, 1);
                font.drawTextWithShadow(batch, LocalizedStrings.texts[11], 30, top);
                font.drawTextWithShadow(batch, LocalizedStrings.texts[12], 30, top - 160);
                // Both icons of a pair get the centre, as touchUp tests both.
                musicOnButton.setCenter(460, top);
                musicOffButton.setCenter(460, top);
                afxOnButton.setCenter(460, top - 160);
                afxOffButton.setCenter(460, top - 160);
                // Only the icon for the current setting is drawn; the other icon in the pair keeps
                // its centre for hit tests.
                if (GamePrefs.isMusicOn()) {
                    musicOnButton.draw(batch);
                } else {
                    musicOffButton.draw(batch);
                }
                if (GamePrefs.isSoundOn()) {
                    afxOnButton.draw(batch);
                } else {
                    afxOffButton.draw(batch);
                }

                font.drawTextWithShadow(batch, LocalizedStrings.texts[13], 30, top - 280);
                // Shows the stored "crate_hi" string from the default prefs under the texts[13]
                // heading.
                font.drawTextWithShadow(batch, GamePrefs.defaultInstance().getString("crate_hi"), 30, top - 310);

                font.drawTextWithShadow(batch, LocalizedStrings.texts[30], 30, top - 380);

                optionsMenu.render(batch);
            } else if (screen == 6) {
                // Ask before deleting.

                int top = gameSize.worldHeight - 30;

                font.setColor(1, 1, 1);
                // The prompt formats texts[8] with the slot number about to be deleted.
                font.drawCentered(batch, String.format(LocalizedStrings.texts[8], slotToDelete), gameSize.worldWidth
                        / 2, top);

                confirmOkButton.render(batch);
                confirmDelButton.render(batch);
            }
        }
        batch.b();
    }

    /**
     * Reuses world 1's art tinted to 0.3 as the backdrop, then restores white so the map screen
     * draws it at full colour.
     */
    private void drawDimmedBackdrop(l sprites) {
        worldLeft[0].setColor(0.3f, 0.3f, 0.3f);
        worldRight[0].setColor(0.3f, 0.3f, 0.3f);

        worldLeft[0].setPosition(0, 0);
        worldLeft[0].draw(sprites);
        worldRight[0].setPosition(1024, 0);
        worldRight[0].draw(sprites);

        worldLeft[0].setColor(1, 1, 1);
        worldRight[0].setColor(1, 1, 1);
    }

    /**
     * previewIndex is 0-based. Scale runs from 0.8 at angle
     * 0 to about 1.43 at ±π (0.2 × 3.1416 + 0.8).
     */
    private void animatePreview(int previewIndex, float angle) {
        AnimatedSprite p = worldPreview[previewIndex];
        p.setAngle(com.badlogic.gdx.math.c.a(angle) * 10.0f);
        // Scale depends on |angle|, so it shrinks from about 1.43 to 0.8 as titleAngle climbs from
        // -π to 0 and grows again toward π.
        p.setScale(Math.abs(angle) * 0.2f + 0.8f);
    }

    @Override
    public void update() {
        // Clears the finished flag so the host does not see the same pick twice, then restarts
        // music for the current screen: world music on the map screen, title music elsewhere.
        mapReady = false;
        if (screen == 2) {
            playWorldMusic();
        } else {
            SoundManager.playMusicLoop("music_title");
        }
    }

    /**
     * Tracks are chosen by world number; a value outside 1 to 4 starts nothing.
     */
    private void playWorldMusic() {
        if (world == 1) {
            SoundManager.playMusicLoop("music_map");
        } else if (world == 2) {
            SoundManager.playMusicLoop("106");
        } else if (world == 3) {
            SoundManager.playMusicLoop("201");
        } else if (world == 4) {
            SoundManager.playMusicLoop("305");
        }
    }

    @Override
    public boolean isDone() {
        // True from a map pick until the next update call.
        return mapReady;
    }

    @Override
    public boolean touchDown(int screenX, int pointer, int button, int flags) {
        // The back label is hit-tested before the screen branch, so it dims and clicks on any
        // screen.
        if (backButton.hitTest(screenX, pointer)) {
            backButton.alpha = 0.4f;
            SoundManager.playSound("select");
        }
        if (screen == 3) {
            // Story menu.
            if (intro != null) {
                intro.touchDown(screenX, pointer, 0, 0);
            }
        } else if (screen == 0) {
            // Main menu.
            mainMenu.touchDown(screenX, pointer, 0, 0);
            // The else-if chain lets only one of rate, Facebook and about respond to a single
            // press.
            if (rateButton.hitTest(screenX, pointer)) {
                rateButton.alpha = 0.4f;
                SoundManager.playSound("select");
                com.badlogic.gdx.e_2.f.a("https://play.google.com/store/apps/details?id=com.example.game");
            } else if (facebookButton.hitTest(screenX, pointer)) {
                facebookButton.alpha = 0.4f;
                SoundManager.playSound("select");
                com.badlogic.gdx.e_2.f.a("http://facebook.com/examplegame");
            } else if (aboutButton.hitTest(screenX, pointer)) {
                aboutButton.alpha = 0.4f;
                SoundManager.playSound("select");
            }
        } else if (screen == 1) {
            // Choose game.
            for (int i = 0; i < deleteButtons.length; ++i) {
                // Delete icons are tested with containsPoint, while play labels use the texture
                // label's hitTest.
                if (deleteButtons[i].containsPoint(screenX, pointer)) {
                    deleteButtons[i].setAlpha(0.4f);
                    SoundManager.playSound("select");
                }
            }

            for (int i = 0; i <= 2; ++i) {
                if (playButtons[i].hitTest(screenX, pointer)) {
                    playButtons[i].alpha = 0.4f;
                    SoundManager.playSound("select");
                }
            }
        } else if (screen == 2) {
            // Level select.
            mapSelector.unlockedLevel = gameState.getProgress();
            mapSelector.touchDown(screenX, pointer, button, flags);

            for (int i = 0; i < worldPreview.length; ++i) {
                if (worldPreview[i].containsPoint(screenX, pointer)) {
                    worldPreview[i].setAlpha(0.4f);
                }
            }
            if (unlockButton.hitTest(screenX, pointer)) {
                unlockButton.alpha = 0.4f;
            }
            if (onlineButton.containsPoint(screenX, pointer)) {
                onlineButton.setAlpha(0.4f);
                SoundManager.playSound("select");
            }
        } else if (screen == 8) {
            styleMenu.touchDown(screenX, pointer, button, flags);
        } else if (screen == 9) {
            // Download menu.
            downloadScreen.touchDown(screenX, pointer, button, flags);
        } else if (screen == 5) {
            optionsMenu.touchDown(screenX, pointer, button, flags);

            // Only the visible icon of each pair is dimmed, chosen by the current setting.
            if (GamePrefs.isMusicOn() && musicOnButton.containsPoint(screenX, pointer)) {
                musicOnButton.setAlpha(0.4f);
                SoundManager.playSound("select");
            } else if (!GamePrefs.isMusicOn() && musicOffButton.containsPoint(screenX, pointer)) {
                musicOffButton.setAlpha(0.4f);
                SoundManager.playSound("select");
            }
            if (GamePrefs.isSoundOn() && afxOnButton.containsPoint(screenX, pointer)) {
                afxOnButton.setAlpha(0.4f);
                SoundManager.playSound("select");
            } else if (!GamePrefs.isSoundOn() && afxOffButton.containsPoint(screenX, pointer)) {
                afxOffButton.setAlpha(0.4f);
                SoundManager.playSound("select");
            }
        } else if (screen == 6) {
            // Confirm deletion.
            confirmOkButton.touchDown(screenX, pointer, 0, 0);
            confirmDelButton.touchDown(screenX, pointer, 0, 0);
        } else if (screen == 7) {
            if (jukebox != null) {
                jukebox.touchDown(screenX, pointer, button, flags);
            }
        }
        // Presses are never reported as consumed.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int pointer, int button, int flags) {
        // Back alpha is restored on every release, whatever the screen.
        backButton.alpha = 1.0f;

        if (screen == 3) {
            // Story menu.
            if (intro != null) {
                intro.touchUp(screenX, pointer, 0, 0);
            }
        } else if (screen == 0) {
            // Main menu.
            mainMenu.touchUp(screenX, pointer, 0, 0);
            facebookButton.alpha = 1.0f;
            aboutButton.alpha = 1.0f;
            rateButton.alpha = 1.0f;
            // About leads to the credits screen (4), which returns to the main menu through back.
            if (aboutButton.hitTest(screenX, pointer)) {
                screen = 4;
            }
        } else if (screen == 1) {
            if (backButton.hitTest(screenX, pointer)) {
                screen = 0;
            }
            // The loop keeps running after a hit so every icon's alpha is reset; pressing the
            // second icon gives slotToDelete 2 and opens screen 6.
            for (int i = 0; i < deleteButtons.length; ++i) {
                deleteButtons[i].setAlpha(1.0f);
                if (deleteButtons[i].containsPoint(screenX, pointer)) {
                    slotToDelete = i + 1;
                    screen = 6;
                }
            }

            for (int i = 0; i <= 2; ++i) {
                playButtons[i].alpha = 1.0f;
                if (playButtons[i].hitTest(screenX, pointer)) {
                    GamePrefs p;
                    boolean newGame = false;

                    p = new GamePrefs(i + 1);
                    // An empty slot is seeded with defaults: lives 5, monkeys 0, coinstars 0 and
                    // progress 101, each written only when the check on its key fails. The 18 maps
                    // 401 to 418 are then set to "unlocked" "0" before one prefs.b call.
                    if (p.hasNoLives()) {
                        // Fill in gaps for details.
                        if (!p.prefs.d(p.key("lives"))) {
                            p.prefs.a(p.key("lives"), 5);
                        }
                        if (!p.prefs.d(p.key("monkeys"))) {
                            p.prefs.a(p.key("monkeys"), 0);
                        }
                        if (!p.prefs.d(p.key("coinstars"))) {
                            p.prefs.a(p.key("coinstars"), 0);
                        }
                        if (!p.prefs.d(p.key("progress"))) {
                            p.prefs.a(p.key("progress"), 101);
                        }
                        for (int map = 401; map <= 418; ++map) {
                            p.setMapString(map, "unlocked", "0");
                        }
                        p.prefs.b();
                        newGame = true;
                    }
                    // gameState must be set before createMapList reads it. A new game goes through
                    // the story, which builds the selector when it ends; an existing game goes
                    // straight to the map screen.
                    gameState = p;
                    if (!newGame) {
                        createMapList();
                        screen = 2;
                    } else {
                        screen = 3;
                    }
                    // Returning here stops the loop, so at most one slot is opened per release.
                    SoundManager.pauseMusic();
                    playWorldMusic();
                    return false;
                }
            }
        } else if (screen == 2) {
            // Map screen.
            unlockButton.alpha = 1.0f;
            onlineButton.setAlpha(1.0f);
            // Skipping is refused with a fail sound at progress 199, 299 or 399 and above.
            // Otherwise one scroll is spent per step: progress 105 with 2 scrolls becomes 106 with
            // 1.
            if (unlockButton.hitTest(screenX, pointer) && gameState.getSkipScrolls() > 0) {
                int progress = gameState.getProgress();
                if (progress == 199 || progress == 299 || progress >= 399) {
                    SoundManager.playSound("fail");
                } else {
                    gameState.setProgress(progress + 1);
                    gameState.setSkipScrolls(gameState.getSkipScrolls() - 1);
                    SoundManager.playSound("select");
                }
            }

            if (onlineButton.containsPoint(screenX, pointer)) {
                screen = 9;
            }

            if (backButton.hitTest(screenX, pointer)) {
                returnToMainMenu();
            }

            // All preview alphas are reset before a hit is looked for, so a press on one preview
            // never stays dimmed.
            for (int i = 0; i < worldPreview.length; ++i) {
                worldPreview[i].setAlpha(1.0f);
            }
            // Every branch sets world to i + 1; the current world's preview is not drawn and takes
            // no hit. The previews lose their hint animation, and only the first hit counts.
            for (int i = 0; i < worldPreview.length; ++i) {
                if (i + 1 != world && worldPreview[i].containsPoint(screenX, pointer)) {
                    if (world == 1 && i == 1) {
                        world = 2;
                    } else if (world == 1 && i == 2) {
                        world = 3;
                    } else if (world == 1 && i == 3) {
                        world = 4;
                    } else if (world == 2 && i == 0) {
                        world = 1;
                    } else if (world == 2 && i == 2) {
                        world = 3;
                    } else if (world == 2 && i == 3) {
                        world = 4;
                    } else if (world == 3 && i == 0) {
                        world = 1;
                    } else if (world == 3 && i == 1) {
                        world = 2;
                    } else if (world == 3 && i == 3) {
                        world = 4;
                    } else if (world == 4 && i == 0) {
                        world = 1;
                    } else if (world == 4 && i == 1) {
                        world = 2;
                    } else if (world == 4 && i == 2) {
                        world = 3;
                    }
                    // After a world switch, the selector and music follow the new world, and scale
                    // and angle are reset so the hint animation does not carry over.
                    createMapList();
                    playWorldMusic();
                    for (int idx = 0; idx < worldPreview.length; ++idx) {
                        worldPreview[idx].setScale(1.0f);
                        worldPreview[idx].setAngle(0.0f);
                    }
                    break;
                }
            }

            // Refreshed again because the unlock button above may have raised progress during this
            // same release.
            mapSelector.unlockedLevel = gameState.getProgress();

            if (mapSelector.touchUp(screenX, pointer, button, flags)) {
                // Pick selected map.
                MapEntry e = mapSelector.pickedLevel >= 0 ? mapSelector.levels.get(mapSelector.pickedLevel) : null;
                if (e != null) {
                    mapPath = "data/maps/" + e.data;
                    mapReady = true;
                    screen = 2;
                    return false;
                }
            }
        } else if (screen == 4) {
            // Credits.
            if (backButton.hitTest(screenX, pointer)) {
                screen = 0;
            }
        } else if (screen == 8) {
            if (backButton.hitTest(screenX, pointer)) {
                returnToMainMenu();
            }
            // The style menu still receives the release after back has switched screens.
            styleMenu.touchUp(screenX, pointer, button, flags);
        } else if (screen == 9) {
            // Download menu.
            if (backButton.hitTest(screenX, pointer)) {
                returnToMainMenu();
            }
            downloadScreen.touchUp(screenX, pointer, button, flags);
        } else if (screen == 5) {
            // Options.
            if (backButton.hitTest(screenX, pointer)) {
                screen = 0;
            }
            optionsMenu.touchUp(screenX, pointer, button, flags);

            afxOffButton.setAlpha(1.0f);
            afxOnButton.setAlpha(1.0f);
            musicOffButton.setAlpha(1.0f);
            musicOnButton.setAlpha(1.0f);
            // Either icon of the pair triggers the toggle, because both share one centre. With
            // music on, "off" is stored, and the sound manager is then told the value read back
            // from prefs.
            if (musicOnButton.containsPoint(screenX, pointer) || musicOffButton.containsPoint(screenX, pointer)) {
                GamePrefs.defaultInstance().setString("music", !GamePrefs.isMusicOn() ? "on" : "off");
                SoundManager.setMusicEnabled(GamePrefs.isMusicOn());
            }
            if (afxOnButton.containsPoint(screenX, pointer) || afxOffButton.containsPoint(screenX, pointer)) {
                // Same toggle for effects, stored under "afx".
                GamePrefs.defaultInstance().setString("afx", GamePrefs.isSoundOn() ? "off" : "on");
                SoundManager.setSoundEnabled(GamePrefs.isSoundOn());
            }
        } else if (screen == 6) {
            // Confirm deletion.
            confirmOkButton.touchUp(screenX, pointer, 0, 0);
            confirmDelButton.touchUp(screenX, pointer, 0, 0);
        } else if (screen == 7) {
            // Leaving the jukebox pauses its music; the next render then finds nothing playing on
            // screen 0 and starts title music.
            if (backButton.hitTest(screenX, pointer)) {
                SoundManager.pauseMusic();
                screen = 0;
            }
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    /**
     * Shared exit to the main menu that also restarts title music immediately.
     */
    private void returnToMainMenu() {
        screen = 0;
        SoundManager.playMusicLoop("music_title");
    }

    @Override
    public boolean keyUp(int keycode) {
        // Android back key.
        if (keycode == 4) {
            // Screens 1 to 5 and 8 return to the main menu, 6 goes back to the slot list, and 7
            // pauses music first. Screens -1, 0 and 9 ignore the key.
            if (screen == 2) {
                returnToMainMenu();
            } else if (screen == 1) {
                returnToMainMenu();
            } else if (screen == 3) {
                returnToMainMenu();
            } else if (screen == 4) {
                returnToMainMenu();
            } else if (screen == 5) {
                returnToMainMenu();
            } else if (screen == 6) {
                screen = 1;
            } else if (screen == 7) {
                SoundManager.pauseMusic();
                screen = 0;
            } else if (screen == 8) {
                returnToMainMenu();
            }
        }
        return false;
    }

    @Override
    public boolean touchMoved(int screenX, int pointer) {
        return false;
    }

    @Override
    public void onFileSelected(String filename) {
        // Called by the download screen through its listener; it finishes the menu the same way a
        // built-in pick does.
        mapReady = true;
        mapPath = filename;
    }

    @Override
    public String getStatus() {
        // Null until a map has been picked.
        return mapPath;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public void dispose() {
        // The selector and intro may never have been created, so both are null-checked; the fonts
        // and sub-screens always exist after construction.
        if (mapSelector != null) {
            mapSelector.dispose();
        }
        font.dispose();
        titleFont.dispose();
        smallFont.dispose();
        styleMenu.dispose();
        downloadScreen.dispose();
        if (intro != null) {
            intro.dispose();
        }
    }
}
