/*
 * Builds one playable level from the MapLoader data for a level name, then serves as the game's
 * Stage and GameHost while it runs. The constructor creates the tile atlas, scenery, jungle
 * loader, physics World, ground and WorldManager in dependency order, all keyed off
 * levelData.info. Input calls such as pressJump, moveLeft and requestShot act on the
 * WorldManager's player. renderWorld draws the jungle, the ground, the live objects, the static
 * sprites and the water scenery in that order. The two contact methods route fixture events to
 * PhysicsObject sprites. Coins, bullets, time and switches are counted here, and when a profile is
 * present saveProgress writes the results to GamePrefs. The ground, above and raycast queries
 * share one set of scratch vectors and callbacks, so each query must finish before the next
 * starts.
 */
package de.callelia.wave.level;

import com.game.engine.graphics.Drawable;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.GameScreen;
import de.callelia.wave.core.GameServices;
import de.callelia.wave.core.ItemSelectionListener;
import de.callelia.wave.core.ResizableView;
import de.callelia.wave.entity.CountingSensor;
import de.callelia.wave.entity.Cannon;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.Sensor;
import de.callelia.wave.entity.ShooterEnemy;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.Decorative;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Projectile;
import de.callelia.wave.entity.contract.Region;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.game.GameHost;
import de.callelia.wave.map.MapLoader;
import de.callelia.wave.map.MapObject;
import de.callelia.wave.map.XComparator;
import de.callelia.wave.map.Zone;
import de.callelia.wave.save.GamePrefs;
import de.callelia.wave.scene.ClosestHitCallback;
import de.callelia.wave.scene.ElementFactory;
import de.callelia.wave.scene.EmptyCounter;
import de.callelia.wave.scene.SolidCounter;
import de.callelia.wave.scene.WaterRenderer;
import de.callelia.wave.scene.api.ImageFactory;
import de.callelia.wave.scene.api.TileAtlas;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The public flags below tell the owner of a Level what happened; the GameHost callbacks further
 * down set them, and this class clears none of them except paused, through resume.
 */
public final class Level implements Drawable, com.badlogic.gdx.physics.box2d.e, com.badlogic.gdx.utils.d, Stage, GameHost {
    /**
     * Both goBack and onPlayerDead raise finished; failed is set only by onPlayerDead, so it tells
     * the two apart.
     */
    public boolean finished;
    public boolean failed;
    public boolean bonusPending;
    public boolean paused;
    public boolean outroReached;
    /**
     * Both start at -1 and getMouseX and getMouseY return them as they are; nothing in this class
     * writes them.
     */
    public int pointerX = -1, pointerY = -1;
    /**
     * The score behind getScore: addPoints adds one and removeCoin takes one with no floor, so it
     * can drop below zero; isStarEarned compares it with 50.
     */
    private int coins;
    /**
     * Set at construction and again by closeInfo; this class does not read it.
     */
    public long startTime;
    public int secondsLeft;
    /**
     * monkeyCollected records a pickup during this run and drives saveProgress, while
     * monkeyEnabled decides whether type 407 sprites are drawn at all; the skip scroll and type
     * 448 follow the same split.
     */
    private boolean monkeyCollected;
    private boolean skipScrollCollected;
    public boolean monkeyEnabled;
    public boolean skipScrollEnabled;
    public boolean jumpRequested;
    public GameListener cameraController;
    /**
     * Raised by addBullet and lowered by consumeAmmo, which stops at zero.
     */
    private int bulletCount;
    public GameServices hud;
    /**
     * getStarsFromProfile and getCoinsFromProfile return starCount and coinCount, but nothing in
     * this class writes either field.
     */
    public int starCount;
    public int coinCount;
    /**
     * Starts as levelData.info.totalTime; each addTime call adds 5.
     */
    public int timeLimit;
    public long elapsedTime;
    private GameScreen screen;
    private int[] keyStates;
    /**
     * Used once, as the negative y of the World's vector, so the World is built with (0, -8).
     */
    private float gravity;
    public float timeScale;
    private String levelName;
    private ImageFactory elementFactory;
    private GamePrefs profile;
    public MapLoader levelData;
    public WaterRenderer water;
    private SolidCounter solidCounter;
    private EmptyCounter emptyCounter;
    private ClosestHitCallback closestHit;
    /**
     * Holds a count of map objects per type. countSpriteTypes seeds it from the static sprites,
     * WorldManager shares it, and countItems reads it back.
     */
    public CounterMap entityCollector;
    private ItemSelectionListener itemListener;
    private ResizableView inputHandler;
    private TileAtlas tileset;
    public Scenery scenery;
    public SpriteLoader jungle;
    private com.badlogic.gdx.physics.box2d.b mouseJoint;
    public World world;
    public com.badlogic.gdx.utils.a_2<Body> bodies;
    public WorldManager physicsUpdater;
    public Queue<MapObject> removalQueue;
    /**
     * Receives every spawned object whose type lies outside 700 to 899; this class only adds to
     * it.
     */
    public Queue<MapObject> pendingPickups;
    /**
     * A two-slot buffer that each contact method refills at its start, so no allocation happens
     * per contact; a nested call to either method would overwrite it mid-loop.
     */
    private Fixture[] contactFixtures;
    /**
     * Ten preallocated vectors. The ground, above and raycast queries all write slots 0 to 3, so
     * each overwrites the others' values.
     */
    private com.badlogic.gdx.math.Vector2[] scratchVectors;
    private GroundBuilder groundBuilder;

    /**
     * Construction order matters. levelData must exist first because the water speed, tileset
     * choice, level width, zones and sprites all come from levelData.info, and the World must
     * exist before GroundBuilder and WorldManager receive it.
     */
    public Level(GamePrefs gamePrefs, String levelName, GameScreen gameScreen,
                 WaterRenderer water, ItemSelectionListener itemSelectionListener,
                 ResizableView resizableView) {
        this.finished = false;
        this.failed = false;
        this.bonusPending = false;
        this.paused = false;
        this.coins = 0;
        this.startTime = 0;
        this.secondsLeft = 0;
        this.timeLimit = 0;
        this.elapsedTime = 0;
        this.monkeyCollected = false;
        this.monkeyEnabled = false;
        this.skipScrollCollected = false;
        this.skipScrollEnabled = false;
        this.jumpRequested = false;
        this.screen = gameScreen;
        // Eight key slots, so setSwitchOn, setSwitchOff and isSwitchOn take indices 0 to 7.
        this.keyStates = new int[8];
        this.gravity = 8.0f;
        this.timeScale = 1.7f;
        this.levelName = levelName;
        // elementFactory is shared: MapLoader builds the map sprites with it, and spawn uses it
        // for types outside 700 to 899.
        this.elementFactory = new ElementFactory(this.screen);
        this.profile = gamePrefs;
        this.levelData = new MapLoader(levelName, this.elementFactory);
        this.water = water;
        // Copies the level's water velocity onto the renderer; getSurfaceHeight later tests this
        // speed, and lowerWater replaces it.
        this.water.speed = this.levelData.info.waterVelocity;
        this.solidCounter = new SolidCounter();
        this.emptyCounter = new EmptyCounter();
        this.closestHit = new ClosestHitCallback();
        this.entityCollector = new CounterMap();
        this.cameraController = new GameListener(this.levelData, this);
        this.itemListener = itemSelectionListener;
        this.inputHandler = resizableView;
        if (this.tileset != null) {
            this.tileset.dispose();
        }
        // tilesetIndex values 1 to 4 select one of four atlas images.
        int tilesetId = this.levelData.info.tilesetIndex;
        this.tileset = new TileAtlas(tilesetId == 1 ? "data/tileset1_96.png" : tilesetId == 2 ? "data/tileset2_96.png" : tilesetId == 3 ? "data/tileset3_96.png" : tilesetId == 4 ? "data/tileset4_96.png" : null);
        // The first five regions are explicit 96-pixel squares separated by a 2-pixel gutter, at x
        // 2, 100 and 198 in the first row and at x 2 and 100 in the second. The ids registered in
        // this block are the values drawTileGround passes in as zone.type.
        this.tileset.addRegion(103, new com.badlogic.gdx.math.h(2.0f, 2.0f, 96.0f, 96.0f));
        this.tileset.addRegion(101, new com.badlogic.gdx.math.h(100.0f, 2.0f, 96.0f, 96.0f));
        this.tileset.addRegion(102, new com.badlogic.gdx.math.h(198.0f, 2.0f, 96.0f, 96.0f));
        this.tileset.addRegion(100, new com.badlogic.gdx.math.h(2.0f, 100.0f, 96.0f, 96.0f));
        this.tileset.addRegion(104, new com.badlogic.gdx.math.h(100.0f, 100.0f, 96.0f, 96.0f));
        // The remaining ids use TileAtlas.tileBounds with two grid arguments instead of literal
        // rectangles.
        this.tileset.addRegion(105, TileAtlas.tileBounds(2, 1));
        this.tileset.addRegion(106, TileAtlas.tileBounds(0, 2));
        this.tileset.addRegion(107, TileAtlas.tileBounds(1, 2));
        this.tileset.addRegion(108, TileAtlas.tileBounds(2, 2));
        this.tileset.addRegion(109, TileAtlas.tileBounds(0, 3));
        this.tileset.addRegion(110, TileAtlas.tileBounds(1, 3));
        this.tileset.addRegion(111, TileAtlas.tileBounds(2, 3));
        this.tileset.addRegion(112, TileAtlas.tileBounds(3, 3));
        this.tileset.addRegion(113, TileAtlas.tileBounds(3, 4));
        this.tileset.addRegion(114, TileAtlas.tileBounds(0, 4));
        this.tileset.addRegion(115, TileAtlas.tileBounds(1, 4));
        this.tileset.addRegion(116, TileAtlas.tileBounds(2, 4));
        this.tileset.addRegion(161, TileAtlas.tileBounds(5, 3));
        this.tileset.addRegion(162, TileAtlas.tileBounds(5, 4));
        this.tileset.addRegion(163, TileAtlas.tileBounds(6, 1));
        this.tileset.addRegion(164, TileAtlas.tileBounds(6, 2));
        this.tileset.addRegion(165, TileAtlas.tileBounds(6, 3));
        this.tileset.addRegion(166, TileAtlas.tileBounds(6, 4));
        this.tileset.addRegion(167, TileAtlas.tileBounds(7, 0));
        this.tileset.addRegion(168, TileAtlas.tileBounds(7, 1));
        this.tileset.addRegion(169, TileAtlas.tileBounds(7, 2));
        this.tileset.addRegion(180, TileAtlas.tileBounds(0, 5));
        this.tileset.addRegion(181, TileAtlas.tileBounds(0, 6));
        this.tileset.addRegion(182, TileAtlas.tileBounds(2, 5));
        this.tileset.addRegion(183, TileAtlas.tileBounds(2, 6));
        this.tileset.addRegion(170, TileAtlas.tileBounds(1, 5));
        this.tileset.addRegion(171, TileAtlas.tileBounds(1, 6));
        this.tileset.addRegion(200, TileAtlas.tileBounds(3, 2));
        this.tileset.addRegion(201, TileAtlas.tileBounds(3, 1));
        this.tileset.addRegion(202, TileAtlas.tileBounds(3, 0));
        this.tileset.addRegion(203, TileAtlas.tileBounds(4, 0));
        this.tileset.addRegion(204, TileAtlas.tileBounds(4, 1));
        this.tileset.addRegion(205, TileAtlas.tileBounds(4, 2));
        this.tileset.addRegion(206, TileAtlas.tileBounds(4, 3));
        this.tileset.addRegion(207, TileAtlas.tileBounds(4, 4));
        this.tileset.addRegion(208, TileAtlas.tileBounds(5, 0));
        this.tileset.addRegion(209, TileAtlas.tileBounds(6, 0));
        this.tileset.addRegion(210, TileAtlas.tileBounds(5, 2));
        this.tileset.addRegion(211, TileAtlas.tileBounds(5, 1));
        this.tileset.addRegion(212, TileAtlas.tileBounds(8, 0));
        this.tileset.addRegion(213, TileAtlas.tileBounds(9, 0));
        this.tileset.addRegion(214, TileAtlas.tileBounds(8, 1));
        this.tileset.addRegion(215, TileAtlas.tileBounds(9, 1));
        this.tileset.addRegion(216, TileAtlas.tileBounds(8, 2));
        this.tileset.addRegion(217, TileAtlas.tileBounds(9, 2));
        this.tileset.addRegion(218, TileAtlas.tileBounds(8, 3));
        this.tileset.addRegion(219, TileAtlas.tileBounds(9, 3));
        this.tileset.addRegion(220, TileAtlas.tileBounds(8, 4));
        this.tileset.addRegion(221, TileAtlas.tileBounds(9, 4));
        this.tileset.addRegion(222, TileAtlas.tileBounds(3, 5));
        this.tileset.addRegion(223, TileAtlas.tileBounds(3, 6));
        if (this.scenery != null) {
            this.scenery.config = this.tileset;
        }
        // Scenery and the jungle loader both take the level width. drawBackground reads the
        // scenery's tiles, fish and plants, and buildCloudLayers fills the jungle layers on first
        // use.
        this.scenery = new Scenery(gameScreen, this.tileset, this.levelData.info.width);
        this.jungle = new SpriteLoader(gameScreen, this.levelData.info.width);
        this.mouseJoint = new com.badlogic.gdx.physics.box2d.b(true);
        // Gravity points down the y axis with magnitude 8.
        this.world = new World(new com.badlogic.gdx.math.Vector2(0.0f, -this.gravity));
        this.world.a(this);
        this.bodies = new com.badlogic.gdx.utils.a_2<>();
        ArrayList<Zone> mapNodes = this.levelData.zones;
        // The ground is built only when the map has zones and the camera controller created above
        // does not report ready.
        if (mapNodes.size() > 0 && !this.cameraController.ready) {
            this.groundBuilder = new GroundBuilder(this.world, mapNodes, new XComparator(), this.levelData.info.width);
        }
        // The static sprites are counted before WorldManager is created, so countItems reports
        // them from the start; WorldManager gets the same collector and adds reused cache objects
        // to it in spawn.
        this.countSpriteTypes(this.levelData.sprites);
        this.physicsUpdater = new WorldManager(this.levelData, this.world, this.elementFactory, this.entityCollector);
        this.removalQueue = new LinkedList<>();
        this.pendingPickups = new LinkedList<>();
        // Timing starts here, and timeLimit starts from the level's totalTime.
        this.startTime = System.currentTimeMillis();
        this.timeLimit = this.levelData.info.totalTime;
        // Both buffers are created once here, so the per-frame contact and query code allocates
        // nothing.
        this.contactFixtures = new Fixture[2];
        this.scratchVectors = new com.badlogic.gdx.math.Vector2[10];
        for (int index = 0; index < this.scratchVectors.length; ++index) {
            this.scratchVectors[index] = new com.badlogic.gdx.math.Vector2();
        }
        // Without a profile both lookups stay null, so the monkey and the skip scroll both end up
        // enabled.
        String hasMonkey = null;
        String hasSkipScroll = null;
        if (this.profile != null) {
            hasMonkey = this.profile.getMapString(this.levelData.info.levelId, "has_monkey");
            hasSkipScroll = this.profile.getMapString(this.levelData.info.levelId, "has_skipscroll");
        }
        // monkeyEnabled is true unless this level's has_monkey entry is "1", so a monkey already
        // saved for this level is not shown again.
        if (hasMonkey != null && hasMonkey.equals("1")) {
            this.monkeyEnabled = false;
        } else {
            this.monkeyEnabled = true;
        }
        // The skip scroll follows the same rule in two steps: has_skipscroll "1" first gives true,
        // which the branch below turns into false, while null or any other string ends as true.
        this.skipScrollEnabled = hasSkipScroll != null && hasSkipScroll.equals("1");
        if (this.skipScrollEnabled) {
            this.skipScrollEnabled = false;
        } else {
            this.skipScrollEnabled = true;
        }
    }

    /**
     * Adds one increment per static map sprite, so a map with three type 448 objects makes
     * countItems(448) return 3.
     */
    private void countSpriteTypes(ArrayList<MapObject> mapNodes) {
        for (int index = 0; index < mapNodes.size(); ++index) {
            MapObject mapNode = mapNodes.get(index);
            this.entityCollector.increment(mapNode.type);
        }
    }

    /**
     * Releases the WorldManager first, then makes the world call, then disposes the atlas; the
     * level must not be drawn or stepped after this.
     */
    @Override
    public final void c() {
        this.physicsUpdater.dispose();
        this.world.c();
        this.tileset.dispose();
    }

    /**
     * The player lives in the WorldManager, and every input method below fetches it from there on
     * each call.
     */
    @Override
    public final Player getPlayer() {
        return this.physicsUpdater.getPlayer();
    }

    /**
     * True only with a profile, at least 50 coins and no star yet saved for this level. With 52
     * coins and has_star unset it gives true; the same 52 coins after has_star becomes "1" give
     * false.
     */
    @Override
    public final boolean isStarEarned() {
        if (this.profile != null) {
            boolean earned;
            String hasStar = this.profile.getMapString(this.levelData.info.levelId, "has_star");
            int earnedStar = hasStar != null && hasStar.equals("1") ? 1 : 0;
            if (coins >= 50 && earnedStar == 0) {
                earned = true;
            } else {
                earned = false;
            }
            return earned;
        } else {
            return false;
        }
    }

    public final void drawLayer(l spriteBatch, float darkness, int layerMode) {
        // darkness is scaled by 1.2 and subtracted from each channel: darkness 0.5 gives shade 0.6
        // and a colour of 0.4.
        float shade = darkness * 1.2f;
        // Tracing the test: with layerMode 1 a background of type 1200 is drawn and one of type
        // 300 is skipped, with layerMode 0 the reverse happens, and any other layerMode draws
        // every background.
        for (int index = 0; index < this.levelData.backgrounds.size(); ++index) {
            MapObject background = this.levelData.backgrounds.get(index);
            // types from 1000 upwards belong to layer 0, the others to layer 1
            if (!((background.type >= 1000 || layerMode != 1) && (background.type < 1000 || layerMode != 0))) {
                continue;
            }
            // Only horizontal overlap with the view is checked.
            if (this.screen.isWithinHorizontal(background.getX(), (background.sprite.getSize()))) {
                background.sprite.setColor(1.0f - shade, 1.0f - shade, 1.0f - shade);
                background.sprite.draw(spriteBatch);
            }
        }
    }

    /**
     * The plain draw path uses interpolation 1.0 and no tint.
     */
    @Override
    public final void draw(l spriteBatch) {
        this.renderWorld(spriteBatch, 1.0, 0.0f);
    }

    /**
     * Draws in a fixed order: jungle layers, tile ground, live map objects, static sprites, and
     * the water scenery last, so with ordinary batch drawing each later group lies over the
     * earlier ones.
     */
    public final void renderWorld(final l spriteBatch, final double interpolation, final float tintAmount) {
        // tintAmount is halved into tint, and sprites are darkened by shade, which is 1.4 times
        // tint. For example, tintAmount 1 gives tint 0.5, the batch call below receives 0.5 per
        // channel, and shade becomes 0.7.
        float tint = 0.5f * tintAmount;
        // The value read here is written back to spriteBatch.g after all groups are drawn.
        com.badlogic.gdx.graphics.b previousColor = spriteBatch.d();
        spriteBatch.a(1.0f - tint, 1.0f - tint, 1.0f - tint, 1.0f);
        float shade = tint * 1.4f;
        // Only tileset 3 has jungle layers; buildCloudLayers fills them the first time and does
        // nothing on later calls.
        if (this.levelData.info.tilesetIndex == 3) {
            this.buildCloudLayers();
            // The window runs from 512 left of the camera to 1280 right of it, so camera x 1000
            // keeps entries with x from 488 to 2280.
            int maxX = jungle.screen.getCameraX() + 1280;
            int minX = jungle.screen.getCameraX() - 512;
            spriteBatch.a(0.1f, 0.3f, 0.1f, 1.0f);
            // Each loop stops at the first entry past maxX, which relies on x growing with the
            // index; entries left of minX are still walked but not drawn.
            for (int i = 0; i < jungle.layerB.length && jungle.layerB[i].x <= maxX; ++i) {
                if (jungle.layerB[i].x >= minX) {
                    SpriteLoader.drawTexture(spriteBatch, jungle.layerB[i].texture, jungle.layerB[i].x,
                            jungle.height, jungle.layerB[i].scale,
                            jungle.offsets[jungle.layerB[i].offsetIndex] * 0.5f, jungle.layerB[i].flipped);
                }
            }
            // layerA is drawn after layerB, 10 below the jungle height, at scale 1 with no offset
            // or flip.
            spriteBatch.a(0.2f, 0.6f, 0.2f, 1.0f);
            for (int i = 0; i < jungle.layerA.length && jungle.layerA[i].x <= maxX; ++i) {
                if (jungle.layerA[i].x >= minX) {
                    SpriteLoader.drawTexture(spriteBatch, jungle.layerA[i].texture, jungle.layerA[i].x,
                            jungle.height - 10, 1.0f, 0.0f, false);
                }
            }
            // layerC comes last, 3 below the height, and uses the full offset where layerB uses
            // half of it.
            spriteBatch.a(0.6f, 0.6f, 0.6f, 1.0f);
            for (int i = 0; i < jungle.layerC.length && jungle.layerC[i].x <= maxX; ++i) {
                if (jungle.layerC[i].x >= minX) {
                    SpriteLoader.drawTexture(spriteBatch, jungle.layerC[i].texture, jungle.layerC[i].x,
                            jungle.height - 3, jungle.layerC[i].scale,
                            jungle.offsets[jungle.layerC[i].offsetIndex], jungle.layerC[i].flipped);
                }
            }
            spriteBatch.a(1.0f, 1.0f, 1.0f, 1.0f);
        }
        this.drawTileGround(spriteBatch);
        this.drawMapObjects(spriteBatch, interpolation, shade);
        this.drawSprites(spriteBatch, shade);
        this.drawBackground(spriteBatch);
        spriteBatch.g = previousColor.a();
    }

    /**
     * Runs once per SpriteLoader, because the loaded flag is set before anything else.
     */
    private void buildCloudLayers() {
        if (!this.jungle.loaded) {
            this.jungle.loaded = true;
            // Layer sizes follow the level width: width 3000 gives 10 entries in layerA and 15 in
            // each of layerB and layerC.
            int layerAcount = (int) Math.floor(this.jungle.width / 300);
            int layerBcount = (int) Math.floor(this.jungle.width / 200);
            int layerCcount = (int) Math.floor(this.jungle.width / 200);
            // directions and phases are set here but not read in this class.
            for (int index = 0; index < this.jungle.directions.length; ++index) {
                this.jungle.directions[index] = 1;
                this.jungle.phases[index] = com.badlogic.gdx.math.c.a(-MathUtils.PI, MathUtils.PI);
            }
            this.jungle.layerA = new TextureSpec[layerAcount];
            this.jungle.layerB = new TextureSpec[layerBcount];
            this.jungle.layerC = new TextureSpec[layerCcount];
            // layerA picks among four textures, layerB among six and layerC among twelve, each
            // through a variant value and a chain of conditional file names.
            for (int index = 0; index < this.jungle.layerA.length; ++index) {
                this.jungle.layerA[index] = new TextureSpec();
                int variant = com.badlogic.gdx.math.c.a(1, 4);
                this.jungle.layerA[index].setTexture(SpriteLoader.loadTexture(variant == 1 ? "data/dynamic_jungle_fb0.png" : variant == 2 ? "data/dynamic_jungle_fb1.png" : variant == 3 ? "data/dynamic_jungle_fb2.png" : variant == 4 ? "data/dynamic_jungle_fb3.png" : null));
                // Entry i is placed around i times the layer spacing, 300 for layerA and 200 for
                // the other two, which is the x order the culling loops in renderWorld rely on.
                this.jungle.layerA[index].x = index * 300 + com.badlogic.gdx.math.c.a(-50, 50);
                this.jungle.layerA[index].scale = 1.0f;
                this.jungle.layerA[index].offsetIndex = com.badlogic.gdx.math.c.a(1, 4);
            }
            // layerB entries also get a scale and a flipped flag; their offsetIndex selects from
            // jungle.offsets, which renderWorld applies at half weight.
            for (int index = 0; index < this.jungle.layerB.length; ++index) {
                this.jungle.layerB[index] = new TextureSpec();
                int variant = com.badlogic.gdx.math.c.a(1, 6);
                this.jungle.layerB[index].setTexture(SpriteLoader.loadTexture(variant == 1 ? "data/dynamic_jungle_tb0.png" : variant == 2 ? "data/dynamic_jungle_tb1.png" : variant == 3 ? "data/dynamic_jungle_tb2.png" : variant == 4 ? "data/dynamic_jungle_tb3.png" : variant == 5 ? "data/dynamic_jungle_tb4.png" : variant == 6 ? "data/dynamic_jungle_tb5.png" : null));
                this.jungle.layerB[index].x = index * 200 + com.badlogic.gdx.math.c.a(-50, 50);
                this.jungle.layerB[index].scale = com.badlogic.gdx.math.c.a(0.7f, 1.0f);
                this.jungle.layerB[index].offsetIndex = com.badlogic.gdx.math.c.a(1, 4);
                this.jungle.layerB[index].flipped = com.badlogic.gdx.math.c.a(1, 3) == 1;
            }
            for (int index = 0; index < this.jungle.layerC.length; ++index) {
                int variant = com.badlogic.gdx.math.c.a(1, 12);
                this.jungle.layerC[index] = new TextureSpec();
                this.jungle.layerC[index].setTexture(SpriteLoader.loadTexture(variant == 1 ? "data/dynamic_jungle_tf0.png" : variant == 2 ? "data/dynamic_jungle_tf1.png" : variant == 3 ? "data/dynamic_jungle_tf2.png" : variant == 4 ? "data/dynamic_jungle_tf3.png" : variant == 5 ? "data/dynamic_jungle_tf4.png" : variant == 6 ? "data/dynamic_jungle_tf5.png" : variant == 7 ? "data/dynamic_jungle_tf6.png" : variant == 8 ? "data/dynamic_jungle_tf7.png" : variant == 9 ? "data/dynamic_jungle_tf8.png" : variant == 10 ? "data/dynamic_jungle_tf9.png" : variant == 11 ? "data/dynamic_jungle_tf10.png" : variant == 12 ? "data/dynamic_jungle_tf11.png" : null));
                // layerC's jitter bounds are -60 and 60, where the other two layers use -50 and
                // 50.
                this.jungle.layerC[index].x = index * 200 + com.badlogic.gdx.math.c.a(-60, 60);
                this.jungle.layerC[index].scale = com.badlogic.gdx.math.c.a(0.8f, 1.2f);
                // These variants are pinned to offset slot 0, which renderWorld reads as
                // jungle.offsets[offsetIndex]; the other variants use slots 1 to 4.
                if (variant == 7 || variant == 6 || variant == 9 || variant == 10 || variant == 11) {
                    this.jungle.layerC[index].offsetIndex = 0;
                } else {
                    this.jungle.layerC[index].offsetIndex = com.badlogic.gdx.math.c.a(1, 4);
                }
                this.jungle.layerC[index].flipped = com.badlogic.gdx.math.c.a(1, 3) == 1;
            }
        }
    }

    /**
     * Each zone is drawn at its own x and y with its type as the atlas id, and is skipped when it
     * does not overlap the view horizontally.
     */
    private void drawTileGround(final l spriteBatch) {
        for (int i = 0; i < this.levelData.zones.size(); ++i) {
            Zone zone = this.levelData.zones.get(i);
            if (this.screen.isWithinHorizontal(zone.x, zone.width)) {
                this.tileset.drawTile(spriteBatch, zone.type, zone.x, zone.y);
            }
        }
    }

    /**
     * Works on the WorldManager's live object list, not the static map sprites, and interpolates
     * each object from its previous position with its alpha.
     */
    private void drawMapObjects(final l spriteBatch, final double interpolation, final float shade) {
        WorldManager manager = this.physicsUpdater;
        GameScreen view = this.screen;
        // List order is draw order; spawn puts layer 0 objects at the front, so they are drawn
        // first.
        for (int i = 0; i < manager.level.objects.size(); ++i) {
            MapObject mapObject = manager.level.objects.get(i);
            // Type 800 is drawn only while running.
            if (mapObject.type != 800 || manager.running) {
                // Off-screen objects that are not Decorative get offScreen set to true instead of
                // being drawn, and off-screen Projectile PhysicsObjects are queued in
                // removeQueue; Decorative objects are always drawn.
                if (!(mapObject.sprite instanceof Decorative) && !view.isInsideRect(mapObject.getX(), mapObject.getY(),
                        mapObject.sprite.getSize(), mapObject.sprite.frameSize)) {
                    mapObject.sprite.offScreen = true;
                    if (mapObject.sprite instanceof Projectile && mapObject.sprite instanceof PhysicsObject) {
                        manager.removeQueue.add(mapObject);
                    }
                } else {
                    AnimatedSprite sprite = mapObject.sprite;
                    sprite.offScreen = false;
                    // Each of tint.t, tint.u and tint.v is lowered by shade, so a value of 0.9
                    // with shade 0.7 becomes 0.2.
                    mapObject.sprite.setColor(sprite.tint.t - shade, sprite.tint.u - shade, sprite.tint.v - shade);
                    mapObject.sprite.drawInterpolated(spriteBatch, interpolation, mapObject.getPreviousPosition(), mapObject.alpha);
                }
            }
        }
    }

    /**
     * Draws the static map sprites at their plain positions; unlike drawMapObjects, the culling
     * here is horizontal only.
     */
    private void drawSprites(final l spriteBatch, final float shade) {
        for (int i = 0; i < this.levelData.sprites.size(); ++i) {
            MapObject mapObject = this.levelData.sprites.get(i);
            // Skipped sprites keep whatever offScreen value they already had.
            if ((mapObject.type != 407 || this.monkeyEnabled) && (mapObject.type != 448 || this.skipScrollEnabled)) {
                if (!(mapObject.sprite instanceof Decorative)) {
                    if (!this.screen.isWithinHorizontal(mapObject.getX(), (mapObject.sprite.getSize()))) {
                        mapObject.sprite.offScreen = true;
                    } else {
                        mapObject.sprite.offScreen = false;
                        mapObject.sprite.setColor(1.0f - shade, 1.0f - shade, 1.0f - shade);
                        mapObject.sprite.draw(spriteBatch);
                    }
                } else {
                    mapObject.sprite.offScreen = false;
                    mapObject.sprite.setColor(1.0f - shade, 1.0f - shade, 1.0f - shade);
                    mapObject.sprite.draw(spriteBatch);
                }
            }
        }
    }

    /**
     * Draws fish and plants, then the 96-pixel scenery tiles from the column under the camera
     * onward.
     */
    private void drawBackground(final l spriteBatch) {
        // Skipped when the level's water velocity is negative.
        if (this.levelData.info.waterVelocity >= 0.0f) {
            // getCameraX yields an int here, so this is whole-number division: camera x 1000 gives
            // column 10, whose tile is drawn at x 960.
            int column = (int) Math.floor(scenery.screen.getCameraX() / 96);
            // At most tileCount columns are drawn, clamped to the end of tileIndices: with
            // tileCount 15, column 10 and 20 indices, columns 10 to 19 are drawn.
            int lastColumn = Math.min(scenery.tileCount + column, scenery.tileIndices.length);
            // Fish and plants are drawn without any view check.
            for (int i = 0; i < scenery.fish.length; ++i) {
                scenery.fish[i].draw(spriteBatch);
            }
            for (int i = 0; i < scenery.plants.length; ++i) {
                scenery.plants[i].draw(spriteBatch);
            }
            for (; column < lastColumn; ++column) {
                scenery.config.drawTile(spriteBatch, scenery.tileIndices[column], column * 96, 0.0f);
            }
        }
    }

    /**
     * Jump strength depends on how many accepted calls arrive while jumpBoosting stays set, so
     * repeated calls during a held press lengthen the first jump.
     */
    @Override
    public final void pressJump() {
        Player player = this.physicsUpdater.getPlayer();
        Body body = this.physicsUpdater.playerBody;
        // Locked controls or the dead state ignore the press entirely, including the detach below.
        if (player.controlsLocked) {
            return;
        }
        if (player.state == player.STATE_DEAD) {
            return;
        }
        // A player attached for more than a second is released from its owner by the press, and
        // the same call then continues into the jump logic.
        if (player.attached && System.currentTimeMillis() - player.attachTime > 1000) {
            player.attached = false;
            player.owner.release();
            player.body.b(true);
            player.body.a(player.body.a().x, player.body.a().y);
        }
        // The rocket belt shows strip 1 while jump is held; releaseJump sets it back to 0.
        if (player.rocketOn) {
            player.rocketBelt.setStrip(1);
        }
        // Presses within 20 ms of the last accepted one are dropped; lastJumpPressTime holds the
        // time of that last press.
        if (System.currentTimeMillis() - player.lastJumpPressTime >= 20) {
            // In the air, with jumpBoosting cleared and jumpCount at 2 or more, no further press is
            // accepted.
            if (!player.onGround && !player.jumpBoosting && player.jumpCount >= 2) {
                return;
            }
            // Tracing from the ground with jumpCount 0: the first accepted press plays the sound,
            // resets boostSteps and raises jumpCount to 1, and because the player is on the ground
            // it does not set starBurstPending.
            if (!player.jumpBoosting) {
                if (!player.rocketOn) {
                    SoundManager.playSound("jump");
                }
                player.boostSteps = 0;
                if (!player.rocketOn && !player.attached) {
                    // jumpCount counts presses that start a new jump, except with the rocket on
                    // or while attached.
                    ++player.jumpCount;
                }
                // A second counted jump, or any counted press made in the air, sets
                // starBurstPending.
                if (player.jumpCount > 1 || !player.onGround) {
                    player.starBurstPending = true;
                }
            }
            player.lastJumpPressTime = System.currentTimeMillis();
            player.jumpBoosting = true;
            body.g();
            // Up to one counted jump, presses keep passing 4.0 (3.0 with the rocket) until
            // boostSteps passes 8, or 18 when invincible, then jumpBoosting is cleared; a later jump
            // passes 6.0 and clears jumpBoosting at once.
            if (player.jumpCount <= 1) {
                if (!player.rocketOn) {
                    body.b(body.c().x, 4.0f);
                } else {
                    body.b(body.c().x, 3.0f);
                }
                // boostSteps is compared before it is raised. Without invincibility, calls with
                // boostSteps 0 to 9 pass 4.0, and the call at 9 also clears jumpBoosting: ten
                // boosted calls in all, twenty with invincibility. The next accepted press, with
                // jumpCount 1, counts a second jump, passes 6.0 and ends boosting, after which the
                // air check above refuses further presses.
                if (player.boostSteps > (player.invincible ? 18.0f : 8)) {
                    player.jumpBoosting = false;
                }
                ++player.boostSteps;
            } else {
                body.b(body.c().x, 6.0f);
                player.jumpBoosting = false;
            }
            // The animation strip is refreshed on every accepted press.
            player.setStrip(player.jumpStrip());
        }
    }

    @Override
    public final void releaseJump() {
        Player player = this.physicsUpdater.getPlayer();
        // Clearing jumpBoosting makes the next pressJump call take the fresh-press path, which
        // resets boostSteps.
        player.jumpBoosting = false;
        if (player.rocketOn) {
            player.rocketBelt.setStrip(0);
        }
    }

    @Override
    public final void moveLeft() {
        Player player = this.physicsUpdater.getPlayer();
        Body body = this.physicsUpdater.playerBody;
        // facing is set before move runs, so move sees the new direction.
        player.facing = -1;
        player.move(body, -1.0f);
    }

    @Override
    public final void moveRight() {
        Player player = this.physicsUpdater.getPlayer();
        Body body = this.physicsUpdater.playerBody;
        player.facing = 1;
        player.move(body, 1.0f);
    }

    @Override
    public final boolean isArmed() {
        return this.physicsUpdater.getPlayer().armed;
    }

    /**
     * Only raises shootRequested, which this class never clears; locked controls drop the request.
     */
    @Override
    public final void requestShot() {
        Player player = this.physicsUpdater.getPlayer();
        if (!player.controlsLocked) {
            player.shootRequested = true;
        }
    }

    /**
     * Returns contact.b() when the given fixture equals contact.a(), and contact.a() otherwise,
     * giving the partner fixture of the pair.
     */
    private static Fixture otherFixture(Contact contact, Fixture fixture) {
        return contact.a().equals(fixture) ? contact.b() : contact.a();
    }

    /**
     * Handles both fixtures of the contact in turn. A fixture whose b() is a Sensor, on a
     * MapObject with a PhysicsObject sprite, reports onContact with the sensor's id; a
     * CountingSensor's triggerCount is raised first. Separately, any PhysicsObject found through
     * FixtureUtils gets onContact with id 0, so one fixture can be reported twice.
     */
    @Override
    public final void a(Contact contact) {
        this.contactFixtures[0] = contact.a();
        this.contactFixtures[1] = contact.b();
        for (int i = 0; i < this.contactFixtures.length; ++i) {
            Fixture fixture = this.contactFixtures[i];
            // Sensors whose fixture.a.e is not a MapObject, or whose sprite is not a
            // PhysicsObject, are passed over without touching triggerCount.
            if (fixture.b() != null && fixture.b() instanceof Sensor) {
                Object userData = fixture.a.e;
                if (userData instanceof MapObject) {
                    MapObject mapNode = (MapObject) userData;
                    if (mapNode.sprite instanceof PhysicsObject) {
                        if (fixture.b() instanceof CountingSensor) {
                            CountingSensor sensor = (CountingSensor) fixture.b();
                            ++sensor.triggerCount;
                        }
                        ((PhysicsObject) mapNode.sprite).onContact(fixture, otherFixture(contact, fixture),
                                ((Sensor) fixture.b()).sensorId);
                    }
                }
            }
            PhysicsObject physObj = FixtureUtils.getPhysicsObject(fixture);
            if (physObj != null) {
                physObj.onContact(fixture, otherFixture(contact, fixture), 0);
            }
        }
    }

    /**
     * Counterpart of a(Contact), and it runs only when both fixtures have a non-null a field. It
     * lowers a CountingSensor's triggerCount and calls onHit only when isUntriggered reports so,
     * while a plain Sensor calls onHit every time.
     */
    @Override
    public final void b(Contact contact) {
        this.contactFixtures[0] = contact.a();
        this.contactFixtures[1] = contact.b();
        if (contact.a().a != null && contact.b().a != null) {
            for (int i = 0; i < this.contactFixtures.length; ++i) {
                Fixture fixture = this.contactFixtures[i];
                if (fixture.b() != null && fixture.b() instanceof Sensor) {
                    Object userData = fixture.a.e;
                    if (userData instanceof MapObject) {
                        MapObject mapNode = (MapObject) userData;
                        if (mapNode.sprite instanceof PhysicsObject) {
                            if (fixture.b() instanceof CountingSensor) {
                                CountingSensor sensor = (CountingSensor) fixture.b();
                                --sensor.triggerCount;
                                // With two bodies inside one CountingSensor, the count drops from
                                // 2 to 1 on the first exit; whether onHit fires at 1 depends on
                                // isUntriggered.
                                if (sensor.isUntriggered()) {
                                    ((PhysicsObject) mapNode.sprite).onHit(otherFixture(contact, fixture), sensor.sensorId);
                                }
                            } else {
                                ((PhysicsObject) mapNode.sprite).onHit(otherFixture(contact, fixture),
                                        ((Sensor) fixture.b()).sensorId);
                            }
                        }
                    }
                }
                // As in a(Contact), the FixtureUtils path reports onHit with id 0 whatever the
                // sensor branch did.
                PhysicsObject physicsObject = FixtureUtils.getPhysicsObject(fixture);
                if (physicsObject != null) {
                    physicsObject.onHit(otherFixture(contact, fixture), 0);
                }
            }
        }
    }

    /**
     * The four-argument form uses an empty label and no bounds check.
     */
    @Override
    public final MapObject spawn(final int type, final int x, final int y, final int rotation) {
        return this.spawnEntity(type, x, y, rotation, "");
    }

    /**
     * Passes through spawnEntity, which lands in the six-argument spawn with checkBounds false.
     */
    @Override
    public final MapObject spawn(final int type, final int x, final int y, final int rotation, final String label) {
        return this.spawnEntity(type, x, y, rotation, label);
    }

    @Override
    public final MapObject spawnEntity(final int type, final int x, final int y, final int rotation, final String label) {
        return this.spawn(type, x, y, rotation, label, false);
    }

    /**
     * Returns null only when checkBounds is set and a 10 by 10 box at (x, y) lies outside the
     * view. Types 700 to 899 inclusive go through the WorldManager cache; other types are built
     * with this level's factory and queued on pendingPickups.
     */
    @Override
    public final MapObject spawn(int type, int x, int y, int rotation, String label, boolean checkBounds) {
        MapObject result;
        if (checkBounds && !this.screen.isInsideRect(x, y, 10, 10)) {
            result = null;
        } else {
            boolean cacheable = type >= 700 && type <= 899;
            if (cacheable) {
                WorldManager mgr = this.physicsUpdater;
                // When the cache yields an object, it is repositioned and added to level.objects
                // right here. When it yields null, a fresh object is queued on addQueue, so the
                // caller gets an object that is not yet in level.objects.
                result = mgr.cache.poll(type);
                if (result != null) {
                    // reuse a cached object and move its body to the spawn point
                    BodyListener listener = (BodyListener) result.sprite;
                    // The body is found under the "body" key of the sprite's properties.
                    Body body = (Body) ((PhysicsObject) result.sprite).getProperties().get("body");
                    body.a(true);
                    // Body coordinates are one hundredth of the pixel values: a spawn at x 500, y
                    // 300 passes 5.0 and 3.0, while the sprite is centred at 500, 300.
                    body.a(x * 0.01F, y * 0.01F);
                    result.sprite.setCenter(x, y);
                    result.syncSprite();
                    listener.onName(label);
                    listener.onBody(body);
                    result.zIndex = 0;
                    // Layer 0 objects go to the front of the list, so drawMapObjects draws them
                    // first; all others are appended.
                    if (result.layer != 0) {
                        mgr.level.objects.add(result);
                    } else {
                        mgr.level.objects.add(0, result);
                    }
                    // Only reused objects are counted here; fresh ones go through addQueue
                    // uncounted by this method.
                    mgr.counter.increment(type);
                } else {
                    AnimatedSprite sprite = mgr.factory.createImage(type, label);
                    result = new MapObject(type, sprite);
                    result.layer = sprite.layer;
                    result.setLabel(label);
                    result.sprite.setCenter(x, y);
                    result.sprite.setAngle(rotation);
                    mgr.addQueue.add(result);
                }
            } else {
                // Non-cacheable types use this.elementFactory, while fresh cacheable ones use the
                // WorldManager's factory.
                AnimatedSprite sprite = this.elementFactory.createImage(type, label);
                result = new MapObject(type, sprite);
                result.layer = sprite.layer;
                result.setLabel(label);
                result.sprite.setCenter(x, y);
                result.sprite.setAngle(rotation);
                // Non-cacheable objects are queued on this level's pendingPickups.
                this.pendingPickups.add(result);
            }
        }

        return result;
    }

    @Override
    public final int getLives() {
        return this.physicsUpdater.getPlayer().lives;
    }

    @Override
    public final void addPoints() {
        ++this.coins;
    }

    @Override
    public final void removeCoin() {
        --this.coins;
    }

    @Override
    public final void addBullet() {
        ++this.bulletCount;
    }

    /**
     * With zero bullets the call does nothing.
     */
    @Override
    public final void consumeAmmo() {
        if (this.bulletCount > 0) {
            --this.bulletCount;
        }
    }

    @Override
    public final int getScore() {
        return this.coins;
    }

    @Override
    public final int getSecondsLeft() {
        return this.secondsLeft;
    }

    @Override
    public final long getElapsedTime() {
        return this.elapsedTime;
    }

    @Override
    public final void addTime() {
        this.timeLimit += 5;
    }

    @Override
    public final boolean isMonkeyCollected() {
        return this.monkeyCollected;
    }

    @Override
    public final void onMonkeyCollected() {
        this.monkeyCollected = true;
    }

    @Override
    public final void onSkipScrollCollected() {
        this.skipScrollCollected = true;
    }

    @Override
    public final int getBulletCount() {
        return this.bulletCount;
    }

    @Override
    public final GameServices getHud() {
        return this.hud;
    }

    /**
     * Sets only finished and leaves failed false, so the owner can tell it apart from a death.
     */
    @Override
    public final void goBack() {
        this.finished = true;
    }

    @Override
    public final void pauseForBonus() {
        this.bonusPending = true;
    }

    /**
     * Needs a profile and some level from 401 to 418 that findUnlockedLevel would unlock.
     */
    @Override
    public final boolean canRevive() {
        return this.profile != null && this.findUnlockedLevel() >= 0;
    }

    // levels 401..418 unlock one after another, each needing six more coin stars
    private int findUnlockedLevel() {
        // Only called with a profile.
        int stars = this.profile.getCoinStars();
        if (this.isStarEarned()) {
            ++stars;
        }
        // Returns the first level that is still locked and whose threshold is met, not the
        // highest. With 14 stars and 401 locked it returns 401; with 401 unlocked it returns 402,
        // which needs 12; with 401 locked and only 3 stars nothing qualifies and the result is -1.
        for (int level = 1; level <= 18; ++level) {
            int levelId = 400 + level;
            String unlocked = this.profile.getMapString(levelId, "unlocked");
            boolean alreadyUnlocked = unlocked != null && unlocked.equals("1");
            if (!alreadyUnlocked && stars >= level * 6) {
                return levelId;
            }
        }
        return -1;
    }

    /**
     * Writes nothing without a profile. Each call counts again, so calling it twice with
     * monkeyCollected set adds two monkeys, and the skip scroll branch behaves the same way.
     */
    @Override
    public final void saveProgress() {
        if (this.profile != null) {
            int levelId = this.levelData.info.levelId;
            if (this.monkeyCollected) {
                int monkeys = this.profile.getMonkeys() + 1;
                this.profile.prefs.putInteger(this.profile.key("monkeys"), monkeys);
                this.profile.prefs.flush();
                this.profile.setMapString(levelId, "has_monkey", "1");
            }
            // has_star is written before findUnlockedLevel runs, and that method's own
            // isStarEarned check reads has_star again.
            if (this.isStarEarned()) {
                int stars = this.profile.getCoinStars() + 1;
                this.profile.prefs.putInteger(this.profile.key("coinstars"), stars);
                this.profile.setMapString(levelId, "has_star", "1");
                int unlockLevel = this.findUnlockedLevel();
                if (unlockLevel >= 0) {
                    this.profile.setMapString(unlockLevel, "unlocked", "1");
                }
            }
            if (this.skipScrollCollected) {
                this.profile.setSkipScrolls(this.profile.getSkipScrolls() + 1);
                this.profile.setMapString(levelId, "has_skipscroll", "1");
            }
            // For example, saved progress 3 with advance 5 stores 5, while advance 2 or 0 leaves
            // 3.
            int savedProgress = this.profile.getProgress();
            int required = this.levelData.info.advance;
            // Progress only grows: it is raised to advance when that is positive and above
            // the saved value, and never lowered.
            if (required > 0 && required > savedProgress) {
                this.profile.setProgress(required);
            }
        }
    }

    /**
     * Null when the map has no exit point; the exit sprite is cast to Cannon without a check, so
     * any other sprite type throws ClassCastException.
     */
    @Override
    public final Cannon getCannon() {
        MapObject mapNode = this.levelData.exitPoint;
        return mapNode != null ? (Cannon) mapNode.sprite : null;
    }

    /**
     * Any stored value other than 1 reads as off, and a new level starts with all eight switches
     * off.
     */
    @Override
    public final boolean isSwitchOn(final int index) {
        return this.keyStates[index] == 1;
    }

    @Override
    public final void setSwitchOn(final int index) {
        this.keyStates[index] = 1;
    }

    @Override
    public final void setSwitchOff(final int index) {
        this.keyStates[index] = 0;
    }

    @Override
    public final void addRegion(final Region region) {
        WorldManager manager = this.physicsUpdater;
        // slotCount must stay below slots.length, or the store throws
        // ArrayIndexOutOfBoundsException.
        manager.slots[manager.slotCount] = region;
        manager.slotCount++;
    }

    /**
     * Forwards the enemy to the item listener with the code 1.
     */
    @Override
    public final void setOpponent(final ShooterEnemy enemy) {
        this.itemListener.onItemSelected(1, enemy);
    }

    @Override
    public final int getSurfaceHeight(final int x) {
        int height = 0;
        // Reports 0 unless a WaterRenderer is present and either speed is at least -0.1 or a
        // flood is running.
        if (this.water != null && (!(this.water.speed < -0.1f) || this.water.riseDuration > 0)) {
            // The column is the one columnAt gives for x, and its height is cut to an int, so
            // 123.8 becomes 123.
            int column = water.columnAt(x);
            height = (int) water.columns[column].height;
        }
        return height;
    }

    /**
     * Splashes the column under x with the given impact.
     */
    @Override
    public final void pushSurface(final int x, final float impact) {
        this.water.splash(this.water.columnAt(x), impact);
    }

    /**
     * Requires three hits across both rays.
     */
    @Override
    public final boolean isOnGround(final AnimatedSprite sprite, final float left, final float right) {
        return this.overlapsSensor(sprite, left, right, 3);
    }

    @Override
    public final boolean overlapsSensor(final AnimatedSprite sprite, final float left, final float right, final int maxHits) {
        // Casts two rays, at left and at right, each from position.y down to 1 plus half a frame
        // below it: position.y 200 with frameSize 40 gives a bottom of 179.
        final float top = sprite.position.y - 1.0f;
        // Both ray ends pass through .a(0.01f) before the query, the same factor spawn multiplies
        // body positions by.
        final float halfSize = sprite.frameSize / 2.0f;
        final float bottom = 1.0f * (top - halfSize);
        this.scratchVectors[0].a(left, sprite.position.y);
        this.scratchVectors[1].a(left, bottom);
        this.scratchVectors[2].a(right, sprite.position.y);
        this.scratchVectors[3].a(right, bottom);
        // solidCount is reset once and accumulates over both rays, so three hits on one ray count
        // the same as hits split between the two.
        this.solidCounter.solidCount = 0.0f;
        for (int i = 0; i <= 3; i = i + 2) {
            this.world.a(this.solidCounter, this.scratchVectors[i].a(0.01f), this.scratchVectors[i + 1].a(0.01f));
        }
        // True only when both rays together reach maxHits; isOnGround asks for 3.
        return this.solidCounter.solidCount >= maxHits;
    }

    @Override
    public final boolean isPlayerAbove(final AnimatedSprite sprite) {
        // One ray from position.y to 120 plus half a frame beyond it: frameSize 40 gives a reach
        // of 140.
        float sensorHeight = 120;
        final float x = sprite.position.x;
        float reach = (sensorHeight + sprite.frameSize / 2.0f) * 1.0f;
        float endY = sprite.position.y + reach;
        this.scratchVectors[0].a(x, sprite.position.y);
        this.scratchVectors[1].a(x, endY);
        // emptyCount is cleared first so only this ray counts, and any positive count gives true.
        this.emptyCounter.emptyCount = 0.0f;
        this.world.a(this.emptyCounter, this.scratchVectors[0].a(0.01f),
                this.scratchVectors[1].a(0.01f));
        return this.emptyCounter.emptyCount > 0.0f;
    }

    @Override
    public final MapObject raycast(final float startX, final float startY, final float endX, final float endY) {
        this.scratchVectors[0].a(startX, startY);
        this.scratchVectors[1].a(endX, endY);
        final ClosestHitCallback callback = this.closestHit;
        // The fractions start at Float.MAX_VALUE and target at null, so nothing from an earlier
        // query carries over; wantedType 800 is the same type drawMapObjects shows only while
        // running.
        callback.targetFraction = Float.MAX_VALUE;
        callback.blockerFraction = Float.MAX_VALUE;
        callback.target = null;
        callback.wantedType = 800;
        this.world.a(this.closestHit, this.scratchVectors[0].a(0.01f),
                this.scratchVectors[1].a(0.01f));
        // A hit is returned only when strictly nearer than blockerFraction; a tie or no hit gives
        // null.
        return this.closestHit.targetFraction < this.closestHit.blockerFraction ? this.closestHit.target : null;
    }

    /**
     * A type that was never counted gives 0 instead of a missing entry.
     */
    @Override
    public final int countItems(final int type) {
        return this.entityCollector.counts.containsKey(type) ? this.entityCollector.counts.get(type).intValue() : 0;
    }

    /**
     * Searches only the static map sprites, not the WorldManager's live objects, and returns a new
     * list on each call, empty when nothing matches.
     */
    @Override
    public final ArrayList<MapObject> findObjects(final int type) {
        MapLoader mapLoader = this.levelData;
        ArrayList<MapObject> list = new ArrayList<>();
        for (int i = 0; i < mapLoader.sprites.size(); ++i) {
            MapObject mapObject = mapLoader.sprites.get(i);
            if (mapObject.type == type) {
                list.add(mapObject);
            }
        }
        return list;
    }

    @Override
    public final void focusOn(final float x, final float y) {
        // Shifts the point by 640 and 400 before handing it on, so focusing on 1000, 600 passes
        // 360, 200.
        this.inputHandler.focusOn(x - 640.0f, y - 400.0f);
    }

    @Override
    public final void restoreCamera() {
        this.inputHandler.restoreCamera();
    }

    @Override
    public final void showInfo(final String line0, final String line1, final String line2, final String line3, final String line4, final String line5) {
        this.hud.showInfo(line0, line1, line2, line3, line4, line5);
    }

    /**
     * Returns the public starCount field as it stands.
     */
    @Override
    public final int getStarsFromProfile() {
        return this.starCount;
    }

    @Override
    public final int getCoinsFromProfile() {
        return this.coinCount;
    }

    /**
     * Closing the info box resets startTime to the current time.
     */
    @Override
    public final void closeInfo() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void lowerWater(final int seconds) {
        // maxLevel is captured only when no flood is running, so a second call during a flood aims
        // 288 below the original surface instead of stacking below the current one.
        if (water.riseDuration == 0) {
            // For example, with no flood running and waterLevel 500, minLevel becomes 212 and
            // maxLevel 500, and three seconds give riseDuration 3000.
            water.minLevel = water.waterLevel - 288;
            water.maxLevel = water.waterLevel;
        } else {
            water.minLevel = water.maxLevel - 288;
        }
        water.riseDuration = seconds * 1000;
        water.riseStart = System.currentTimeMillis();
        // speed drops below -0.1, so getSurfaceHeight keeps reporting heights only because
        // riseDuration is above zero.
        water.speed = -8.0f;
    }

    @Override
    public final int getMouseX() {
        return this.pointerX;
    }

    @Override
    public final int getMouseY() {
        return this.pointerY;
    }

    /**
     * Death ends the level as failed; both flags are needed because finished alone also means
     * goBack.
     */
    @Override
    public final void onPlayerDead() {
        this.failed = true;
        this.finished = true;
    }

    /**
     * Only raises outroReached and leaves finished as it is.
     */
    @Override
    public final void onBossDefeated() {
        this.outroReached = true;
    }

    @Override
    public final void animateDying() {
        // The outro shows the player in the dead pose (strip 6) while it walks on.
        this.getPlayer().setStrip(6);
    }

    /**
     * pause and resume only flip the public flag; this class stops no stepping or drawing itself.
     */
    @Override
    public final void pause() {
        this.paused = true;
    }

    @Override
    public final void resume() {
        this.paused = false;
    }

    @Override
    public final boolean canShoot() {
        return this.physicsUpdater.getPlayer().canShoot();
    }

    /**
     * reportStatus, clearHud and showInfo all use hud, which this class never assigns, so it must
     * be set through the public field first.
     */
    @Override
    public final void reportStatus(final String item, final String msg) {
        this.hud.setHint(item, msg);
    }

    @Override
    public final void clearHud() {
        this.hud.clearHint();
    }

    /**
     * Only raises jumpRequested; nothing in this class clears it.
     */
    @Override
    public final void setJumpRequested() {
        this.jumpRequested = true;
    }

}
