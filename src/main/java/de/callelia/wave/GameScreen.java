/*
 * Runs one level. The constructor builds the Level, water, sky, HUD listener, optional bonus or
 * outro director and shader from the level's info. Render then advances everything in fixed steps
 * of 1/55 s before drawing. Each step moves bodies, zoom, sky, water springs, timers, pickups and
 * physics objects, then drains the add, remove and pickup queues those updates filled. Input goes
 * to the overlay when one is open and otherwise to the level-mode HUD; touch down, touch up and
 * key release also reach the bonus or outro listener. focusOn and restoreCamera steer a smoothed
 * camera target that render blends with the player tracker.
 */
package de.callelia.wave;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.f;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.core.ItemSelectionListener;
import de.callelia.wave.core.ResizableView;
import de.callelia.wave.core.ShaderLibrary;
import de.callelia.wave.core.ViewportRenderer;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.ShooterEnemy;
import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Restorable;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.game.AimHmi;
import de.callelia.wave.game.CrateHmiScreen;
import de.callelia.wave.game.GameListener;
import de.callelia.wave.game.HmiScreen;
import de.callelia.wave.game.NullHudListener;
import de.callelia.wave.game.OverlayHmiScreen;
import de.callelia.wave.save.GamePrefs;
import de.callelia.wave.scene.Damped;
import de.callelia.wave.scene.PlayerTracker;
import de.callelia.wave.scene.SkyRenderer;
import de.callelia.wave.scene.WaterRenderer;
import de.callelia.wave.scene.WaveLayer;
import de.callelia.wave.scene.Weather;
import de.callelia.wave.level.Level;
import de.callelia.wave.level.SpriteLoader;
import de.callelia.wave.level.WorldManager;
import de.callelia.wave.map.MapData;
import de.callelia.wave.map.MapObject;
import de.callelia.wave.screens.OutroDirector;
import de.callelia.wave.screens.BonusMode;

public final class GameScreen implements GameScreenHandler, ResizableView, ItemSelectionListener {

    private final int tileSize = 24;
    /**
     * simTime counts simulated seconds. accumulator holds real time not yet used by fixed steps,
     * so after each render it is below one step length.
     */
    private double simTime = 0.0D; private double accumulator = 0.0D;
    private long lastFrameTime = 0L;
    /**
     * cameraFollowing makes render take the camera from smoothedTarget instead of the tracker.
     * panning marks a return in progress, and that return ends following once the target settles.
     */
    private boolean cameraFollowing = false; private boolean panning = false;
    /**
     * When overlay is non-null, it receives updates, drawing and input in place of levelMode.
     */
    private GameListener overlay = null; private GameListener levelMode;
    private Level game;
    private PlayerTracker camera;
    private com.badlogic.gdx.math.Vector2 cameraPos;
    private com.badlogic.gdx.math.Vector2 smoothedTarget;
    private com.badlogic.gdx.math.Vector2 pointerPos;
    /**
     * ready is set at the end of the constructor and gates HUD updating and drawing.
     */
    private boolean ready;
    private MapData levelConfig;
    private ViewportRenderer renderer;

    /**
     * listener may be null. For the outro mode it is replaced by an OutroDirector.
     */
    private BonusMode listener;

    private WaterRenderer water;

    private SkyRenderer sky;

    public GameScreen(GamePrefs prefs, ViewportRenderer renderer, String levelName, BonusMode bonusMode, l batch) {
        this.renderer = renderer;
        this.listener = bonusMode;

        this.water = new WaterRenderer(this.renderer, new WaveLayer(0.008F, 0.025F, 0.18F, new com.badlogic.gdx.graphics.b(0.07F, 0.6F, 0.95F, 0.62F), new com.badlogic.gdx.graphics.b(0.0F, 0.23F, 0.28F, 0.88F)));
        // The level's info drives the sky, water layer, HUD type and shader, so the Level is built
        // before any of them.
        this.game = new Level(prefs, levelName, this.renderer, this.water, this, this);
        int waterLevel = this.game.levelData.info.waterLevel;
        // A waterLevel of 0 leaves the WaterRenderer's own starting level untouched.
        if(waterLevel != 0) {
            this.water.setWaterLevel(waterLevel);
        }

        // World 4 gets the space sky. Any other world picks rainy when the water velocity is above
        // 0, then hot for tileset 2, else sunny, in that order.
        switch(this.game.levelData.info.world) {
            case 4:
                this.sky = new SkyRenderer(this.renderer, 12, 1, Weather.SPACE.code);
                break;
            default:
                if(this.game.levelData.info.waterVelocity > 0.0F) {
                    this.sky = new SkyRenderer(this.renderer, 20, 0, Weather.RAINY.code);
                } else if(this.game.levelData.info.tilesetIndex != 2) {
                    this.sky = new SkyRenderer(this.renderer, 20, 1, Weather.SUNNY.code);
                } else {
                    this.sky = new SkyRenderer(this.renderer, 20, 1, Weather.HOT.code);
                }
        }

        this.game.cameraController.setSky(this.sky);
        this.game.cameraController.setWater(this.water);
        String type = this.game.levelData.info.gameMode;
        // story, bonus and besttime get an HmiScreen, with its flag set only for besttime.
        // bonus_crates gets a CrateHmiScreen, and any other mode gets a NullHudListener.
        if(!type.equals("story") && !type.equals("bonus") && !type.equals("besttime")) {
            if(type.equals("bonus_crates")) {
                this.levelMode = new CrateHmiScreen(this.game, this.renderer);
            } else if(type.equals("bonus")) {
                this.levelMode = new OverlayHmiScreen(this.game, this.renderer);
            } else {
                this.levelMode = new NullHudListener();
            }
        } else {
            this.levelMode = new HmiScreen(this.game, this.renderer, type.equals("besttime"));
        }

        // The same HUD object is handed to the level and to the bonus listener, so both drive one
        // instance.
        this.game.hud = this.levelMode;
        if(this.listener != null) {
            this.listener.setListener(this.levelMode);
        }

        // For outro levels the director passed in is replaced by an OutroDirector wired to the
        // same HUD.
        if(this.game.levelData.info.gameMode.equals("outro")) {
            this.listener = new OutroDirector(this.renderer);
            this.listener.setListener(this.levelMode);
        }

        // The tracker window is a fifth of the world width on both axes; a width of 1280 gives 256
        // by 256.
        int trackerSize = (int)(this.renderer.worldWidth * 0.2F);
        this.camera = new PlayerTracker(this.game.physicsUpdater.getPlayer(), trackerSize, trackerSize);
        this.cameraPos = new com.badlogic.gdx.math.Vector2();
        this.smoothedTarget = new com.badlogic.gdx.math.Vector2();
        this.pointerPos = new com.badlogic.gdx.math.Vector2();
        this.ready = true;
        this.lastFrameTime = System.currentTimeMillis();
        // Music is paused here. Render plays the level track in a loop once nothing is playing.
        if(this.game.levelData.info.music != null) {
            SoundManager.pauseMusic();
        }

        this.levelConfig = this.game.levelData.info;
        // World 4 swaps in calmer, greener wave settings after construction; the WaterRenderer
        // keeps its first layer for every other world.
        if(this.levelConfig.world == 4) {
            this.water.layer = new WaveLayer(0.003F, 0.01F, 0.06F, new com.badlogic.gdx.graphics.b(0.1F, 0.8F, 0.4F, 0.6F), new com.badlogic.gdx.graphics.b(0.0F, 0.3F, 0.1F, 0.6F));
        }

        // The names colorize1, colorize2 and colorize3 each pick their shader, and any other
        // non-empty name picks the plain sprite shader. Null or empty leaves the batch's shader as
        // it was.
        if(this.levelConfig.shader != null && !this.levelConfig.shader.equals("")) {
            ShaderLibrary source = ShaderLibrary.instance;
            String tint = this.levelConfig.shader;
            source.activeShader = tint.equals("colorize1")?source.colorizeShader:(tint.equals("colorize2")?source.colorize2Shader:(tint.equals("colorize3")?source.colorize3Shader:source.spriteShader));
            batch.a(ShaderLibrary.instance.activeShader);
        }

    }

    @Override
    public final boolean isDone() {
        return this.game.finished;
    }

    @Override
    public final boolean isFailed() {
        return this.game.failed;
    }

    @Override
    public final void render(l batch) {
        if(this.game.levelData.info.music != null && !SoundManager.isMusicPlaying()) {
            SoundManager.playMusic(this.game.levelData.info.music, true);
        }

        long now = System.currentTimeMillis();
        // Real frame time is capped at 150 ms, so after a stall at most 8 fixed steps of about
        // 18.18 ms run in one call.
        long frameTime = Math.min(now - this.lastFrameTime, 150L);
        this.lastFrameTime = now;
        this.accumulator += frameTime / 1000.0D;

        // Each pass uses up one step. Leftover time below a step stays in the accumulator for the
        // next frame and for interpolation.
        while(this.accumulator >= 0.0181818176060915D) {
            this.game.bodies.c();
            this.game.world.a(this.game.bodies);

            // Bodies whose body.e holds no MapObject are skipped.
            for(int i = 0; i < this.game.bodies.b; ++i) {
                MapObject object = (MapObject)this.game.bodies.a(i).e;
                if(object != null) {
                    object.syncSprite();
                }
            }

            // ease the zoom towards its target value
            float zoomDelta = this.renderer.parallax - this.renderer.zoom;
            // Zoom moves 0.001 per step towards renderer.parallax and stops within 0.01 of it.
            // Going from 1.0 to 1.5 takes 490 steps, close to 9 seconds.
            if(Math.abs(zoomDelta) > 0.01F) {
                this.renderer.zoom += Math.signum(zoomDelta) * 0.001F;
            }

            this.sky.update();
            int cameraX = (int)this.cameraPos.x;
            // A negative camera y is clamped to 0 for the water.
            int cameraY = (int)Math.max(0.0F, this.cameraPos.y);
            // Water only simulates while its velocity is not negative; drawing uses the same test, so both
            // stay in step.
            if(this.levelConfig.waterVelocity >= 0.0F) {
                WaterRenderer water = this.water;
                water.cameraX = cameraX;
                water.cameraY = cameraY;
                // Once riseDuration has passed since riseStart, the speed is forced to 4 until the
                // level passes maxLevel, which zeroes the speed and ends the rise. Before then the
                // speed is only zeroed when the level is at or below minLevel.
                if(water.riseDuration > 0) {
                    if(System.currentTimeMillis() - water.riseStart >= water.riseDuration) {
                        water.speed = 4.0F;
                        if(water.waterLevel > water.maxLevel) {
                            water.speed = 0.0F;
                            water.riseDuration = 0;
                        }
                    } else if(water.waterLevel <= water.minLevel) {
                        water.speed = 0.0F;
                    }
                }

                // The level changes at most once per 100 ms by wall clock, so a speed of 4 raises
                // it by 4 each tenth of a second, whatever the step rate.
                if(water.speed != 0.0F && System.currentTimeMillis() - water.lastStepTime > 100L) {
                    water.waterLevel = (int)(water.waterLevel + water.speed);
                    water.lastStepTime = System.currentTimeMillis();
                }

                // spring simulation of the water surface
                for(int i = 0; i < water.columns.length; ++i) {
                    water.columns[i].target = water.waterLevel;
                    Damped spring = water.columns[i];
                    float dampening = water.layer.dampening;
                    float tension = water.layer.tension;
                    float displacement = spring.target - spring.height;
                    float velocity = spring.velocity;
                    // The new velocity adds tension times the distance to the target and subtracts
                    // dampening times the old velocity. With displacement 10 and velocity 0 it
                    // becomes 10 times tension.
                    spring.velocity = tension * displacement - dampening * spring.velocity + velocity;
                    spring.height += spring.velocity;
                }

                // Neighbour pull is computed for every column from heights that this pass does not
                // change. It is added to velocities at once, and the deltas are kept for the
                // height pass below.
                for(int i = 0; i < water.columns.length; ++i) {
                    if(i > 0) {
                        water.leftDeltas[i] = water.layer.spread * (water.columns[i].height - water.columns[i - 1].height);
                        water.columns[i - 1].velocity += water.leftDeltas[i];
                    }

                    if(i < water.columns.length - 1) {
                        water.rightDeltas[i] = water.layer.spread * (water.columns[i].height - water.columns[i + 1].height);
                        water.columns[i + 1].velocity += water.rightDeltas[i];
                    }
                }

                // Height spreading covers only the visible window from the previous step, because
                // startIndex is recomputed just below. startIndex + segmentCount has to stay
                // within columns.length.
                for(int i = water.startIndex; i < water.startIndex + water.segmentCount; ++i) {
                    if(i > 0) {
                        water.columns[i - 1].height += water.leftDeltas[i];
                    }

                    if(i < water.columns.length - 1) {
                        water.columns[i + 1].height += water.rightDeltas[i];
                    }
                }

                // startIndex follows the camera: cameraX 960 with segmentWidth 32 gives 30, and a
                // negative x gives 0.
                water.startIndex = Math.max(0, water.cameraX / water.segmentWidth);
                if(water.splashCounter > 5) {
                    // The counter reaches 6 on every sixth step, so a random visible segment
                    // splashes about 9 times a second. segmentCount must be above 0 for nextInt.
                    water.splash(water.random.nextInt(water.segmentCount) + water.startIndex, 2.0F);
                    water.splashCounter = 0;
                }

                ++water.splashCounter;
                // time advances 0.1 per step and wraps at 2π.
                water.time += 0.1F;
                water.time = (float)(water.time % 6.283185307179586D);
            }

            // The sound listener follows the player every step, paused or not.
            SoundManager.setListener(this.game.physicsUpdater.getPlayer().position);

            // Timers, pickups, physics objects and queues freeze while paused. The listener, the
            // HUD and camera smoothing further down still run.
            if(!this.game.paused) {
                long elapsed = this.game.elapsedTime = System.currentTimeMillis() - this.game.startTime;
                // secondsLeft subtracts whole elapsed seconds from timeLimit and never drops below
                // 0. A limit of 120 after 45,500 ms leaves 75.
                this.game.secondsLeft = Math.max(this.game.timeLimit - (int)(elapsed / 1000L), 0);
                // While cameraController.ready is set, the world is not stepped and sprites are
                // not synced. The step passed on is the fixed step times timeScale.
                if(!this.game.cameraController.ready) {
                    this.game.world.a(0.018181818F * this.game.timeScale);
                    this.game.bodies.c();
                    this.game.world.a(this.game.bodies);

                    for(int i = 0; i < this.game.bodies.b; ++i) {
                        Body body = this.game.bodies.a(i);
                        MapObject object = (MapObject)body.e;
                        if(object != null && !object.pooled) {
                            // Body coordinates are multiplied by 100 and rounded, so 1.234 becomes
                            // 123. The angle is scaled by 57.295776 (180/π). Pooled objects are
                            // skipped.
                            object.sprite.setCenter(Math.round(body.a().x * 100.0F), Math.round(body.a().y * 100.0F));
                            object.sprite.setAngle(body.b() * 57.295776F);
                        }
                    }
                }

                // Tileset 3 sways its jungle scenery. Each entry from index 1 gets an offset of
                // three times c.a of its phase, its direction flips once the offset reaches ±6,
                // and its phase wraps from above π back to -π.
                if(this.game.levelData.info.tilesetIndex == 3) {
                    SpriteLoader scenery = this.game.jungle;
                    for(int i = 1; i < scenery.offsets.length; ++i) {
                        scenery.offsets[i] = com.badlogic.gdx.math.c.a(scenery.phases[i]) * 3.0F;
                        if(scenery.offsets[i] >= 6.0F || scenery.offsets[i] <= -6.0F) {
                            scenery.directions[i] *= -1;
                        }

                        scenery.phases[i] += com.badlogic.gdx.math.c.a(0.01F, 0.04F);
                        if(scenery.phases[i] > MathUtils.PI) {
                            scenery.phases[i] = -MathUtils.PI;
                        }
                    }
                }

                for(int i = 0; i < this.game.levelData.sprites.size(); ++i) {
                    MapObject pickup = this.game.levelData.sprites.get(i);
                    // Pickups of type 407 update only when monkeyEnabled, and type 448 only when
                    // skipScrollEnabled. An update returning false queues the pickup.
                    if(pickup.sprite instanceof Activatable && (pickup.type != 407 || this.game.monkeyEnabled) && (pickup.type != 448 || this.game.skipScrollEnabled)
                            && !((Activatable)pickup.sprite).update(this.game.physicsUpdater.getPlayer(), this.game)) {
                        this.game.removalQueue.add(pickup);
                    }
                }

                // Removal waits until the loop has finished, so the list is not changed while it
                // is being indexed. Each removal also lowers the collector's count for that type.
                while(this.game.removalQueue.size() > 0) {
                    MapObject pickup = this.game.removalQueue.poll();
                    this.game.entityCollector.decrement(pickup.type);
                    this.game.levelData.sprites.remove(pickup);
                }

                WorldManager worldManager = this.game.physicsUpdater;
                WaterRenderer levelWater = this.game.water;
                // Zone checks and object updates are also skipped while cameraController.ready is
                // set.
                if(!this.game.cameraController.ready) {
                    Player player = worldManager.getPlayer();
                    float playerX = player.position.x;
                    float playerY = player.position.y;
                    boolean inZone = false;
                    // Being inside any one slot counts as in the zone; the loop stops at the first
                    // match.
                    for(int i = 0; i < worldManager.slotCount; ++i) {
                        if(worldManager.slots[i].contains(playerX, playerY)) {
                            inZone = true;
                            break;
                        }
                    }

                    // In water the values 6 and, for floating players, 1 are set and jumpCount
                    // resets. Out of water they become 0 and 0.5.
                    if(inZone) {
                        player.slippery = true;
                        player.body.c(6.0F);
                        if(player.rocketOn) {
                            player.body.e(1.0F);
                        }

                        player.jumpCount = 0;
                    } else {
                        player.slippery = false;
                        player.body.c(0.0F);
                        if(player.rocketOn) {
                            player.body.e(0.5F);
                        }
                    }

                    for(int i = 0; i < worldManager.level.objects.size(); ++i) {
                        MapObject object = worldManager.level.objects.get(i);
                        if(object.sprite instanceof PhysicsObject) {
                            PhysicsObject physics = (PhysicsObject)object.sprite;
                            boolean alive = physics.update(this.game);
                            // A type 800 object is skipped while the player is dead. When alive and
                            // its update fails or it is below y -128, the player dies instead of
                            // being queued for removal.
                            if(object.type != 800 || !worldManager.getPlayer().isDead()) {
                                if(!alive || object.getY() < -128) {
                                    if(object.type != 800) {
                                        worldManager.removeQueue.add(object);
                                    } else {
                                        worldManager.getPlayer().die();
                                    }
                                }

                                // objects hitting the water surface splash and lose their collisions
                                if(!(physics instanceof Restorable) && object.zIndex == 0 && levelWater.speed >= -0.1F) {
                                    int x = object.getX();
                                    int bottom = object.getY();
                                    int height = object.sprite.frameSize;
                                    int segment = levelWater.columnAt(x);
                                    int y = bottom + height;
                                    // The splash band is the 50 units just below the column
                                    // height. With a height of 400 and a frameSize of 96, a bottom
                                    // of 300 gives 396 and splashes, while a bottom of 330 gives
                                    // 426 and does not.
                                    if(y > levelWater.columns[segment].height - 50.0F && y < levelWater.columns[segment].height) {
                                        this.game.pushSurface(object.getX(), 30.0F);
                                        if(object.type == 800) {
                                            worldManager.getPlayer().die();
                                        }

                                        // Setting zIndex to 1 makes the zIndex test fail from then
                                        // on, so each object splashes only once.
                                        object.zIndex = 1;
                                        Body body = (Body)physics.getProperties().get("body");
                                        for(int j = 0; j < body.c.b; ++j) {
                                            f filter = body.c.a(j).a();
                                            filter.b = 0;
                                            body.c.a(j).a(filter);
                                        }

                                        if(body != null) {
                                            body.c(0.0F);
                                            body.b(0.0F, -1.0F);
                                            body.e(0.0F);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Bodies for queued objects are created only after the update loop, so new objects
                // are first updated on the next step. Layer 0 objects go to the front of the list
                // and all others to the end.
                while(worldManager.addQueue.size() > 0) {
                    MapObject object = worldManager.addQueue.poll();
                    worldManager.createBody(object);
                    if(object.layer != 0) {
                        worldManager.level.objects.add(object);
                    } else {
                        worldManager.level.objects.add(0, object);
                    }
                }

                while(worldManager.removeQueue.size() > 0) {
                    worldManager.retire(worldManager.removeQueue.poll(), 0);
                }

                // Fish and plants update with a null player on every unpaused step.
                for(int i = 0; i < this.game.scenery.fish.length; ++i) {
                    this.game.scenery.fish[i].update(null, this.game);
                }

                for(int i = 0; i < this.game.scenery.plants.length; ++i) {
                    this.game.scenery.plants[i].update(null, this.game);
                }

                // Only types 400 to 499 are taken in. These are resized to 96 when Activatable,
                // counted, and inserted with the same layer rule as physics objects. Other types
                // leave the queue and are dropped.
                while(this.game.pendingPickups.size() > 0) {
                    MapObject pickup = this.game.pendingPickups.poll();
                    int type = pickup.type;
                    if(type >= 400 && type <= 499) {
                        if(pickup.sprite instanceof Activatable) {
                            ((Activatable)pickup.sprite).resize(96);
                        }

                        this.game.entityCollector.increment(pickup.type);
                        if(pickup.layer != 0) {
                            this.game.levelData.sprites.add(pickup);
                        } else {
                            this.game.levelData.sprites.add(0, pickup);
                        }
                    }
                }
            }

            // The bonus or outro listener updates on every step, paused or not.
            if(this.listener != null) {
                this.listener.update(this.game);
            }

            if(this.ready) {
                if(this.overlay != null) {
                    this.overlay.update();
                } else {
                    this.levelMode.update();
                }
            }

            // smoothedTarget moves at most 16 units per axis per step towards pointerPos. A gap of
            // 50 shrinks to 34, 18 and then 2, so the fourth step counts as settled.
            boolean settled = true;
            float deltaX = this.pointerPos.x - this.smoothedTarget.x;
            float deltaY = this.pointerPos.y - this.smoothedTarget.y;
            if(Math.abs(deltaX) > 16.0F) {
                settled = false;
                this.smoothedTarget.x += Math.signum(deltaX) * 16.0F;
            }

            if(Math.abs(deltaY) > 16.0F) {
                settled = false;
                this.smoothedTarget.y += Math.signum(deltaY) * 16.0F;
            }

            // A settled return ends following and hands the camera back to the tracker.
            if(settled && this.panning) {
                this.cameraFollowing = false;
            }

            this.simTime += 0.0181818176060915D;
            this.accumulator -= 0.0181818176060915D;
        }

        // alpha is the fraction of a step left over: 0.009 s left gives about 0.495. The current
        // position is weighted by alpha and the previous one by the rest.
        double alpha = this.accumulator / 0.0181818176060915D;
        PlayerTracker tracker = this.camera;
        int worldWidth = this.renderer.worldWidth;
        int worldHeight = this.renderer.worldHeight;
        com.game.engine.graphics.sprite.AnimatedSprite focus = this.game.levelData.startPoint.sprite;
        com.badlogic.gdx.math.Vector2 previous = this.game.levelData.startPoint.getPreviousPosition();
        // interpolate between the previous and the current position
        double inverse = 1.0D - alpha;
        double x = focus.position.x * alpha + previous.x * inverse;
        double y = inverse * previous.y + focus.position.y * alpha;
        // Both axes are offset by the same halfSize.
        focus.origin.x = (float)x - focus.halfSize;
        focus.origin.y = (float)y - focus.halfSize;
        com.badlogic.gdx.math.Vector2 focusPos = focus.origin;
        // The tracker window moves only when the interpolated focus leaves it. bounds.c snaps to
        // the focus x when the focus is left of it, and is pushed so that bounds.c plus bounds.e
        // meets the focus x plus the player's size when the focus passes the right side. y does
        // the same with bounds.d, bounds.f and frameSize.
        if(tracker.bounds.c > focusPos.x) {
            tracker.bounds.c = focusPos.x;
        } else if(tracker.bounds.c + tracker.bounds.e < focusPos.x + tracker.player.getSize()) {
            tracker.bounds.c = focusPos.x + tracker.player.getSize() - tracker.bounds.e;
        }

        if(tracker.bounds.d > focusPos.y) {
            tracker.bounds.d = focusPos.y;
        } else if(tracker.bounds.d + tracker.bounds.f < focusPos.y + tracker.player.frameSize) {
            tracker.bounds.d = focusPos.y + tracker.player.frameSize - tracker.bounds.f;
        }

        // bounds.c ends up at the horizontal screen centre, and y is offset by 100.
        tracker.position.x = tracker.bounds.c - worldWidth / 2.0F;
        tracker.position.y = tracker.bounds.d - worldHeight / 2.0F + 100.0F;
        // While following, the camera sits on smoothedTarget. Otherwise it copies the tracker and
        // smoothedTarget is reset to it, so a later focusOn glides from the current view.
        if(this.cameraFollowing) {
            this.cameraPos.a(this.smoothedTarget.x, this.smoothedTarget.y);
        } else {
            this.camera.copyPosition(this.cameraPos);
            this.smoothedTarget.a(this.cameraPos.x, this.cameraPos.y);
        }

        // Only x is clamped here, to the range 0 to the level width. y is clamped to 0 at each
        // setCameraPosition call below.
        this.cameraPos.x = Math.min(Math.max(0.0F, this.cameraPos.x), this.game.levelData.info.width);
        this.renderer.renderFrame();
        this.renderer.drawCentered(batch);
        batch.a();
        this.sky.draw(batch);
        batch.b();
        // The two background layers scroll slower than the world. With cameraPos.x at 1440, layer
        // 1 uses x 1000 and layer 0 uses about 1180.
        this.renderer.setCameraPosition((int)(this.cameraPos.x / 1.44F), Math.max(0.0F, this.cameraPos.y));
        this.renderer.applyCameraProjection(batch);
        batch.a();
        this.game.drawLayer(batch, this.sky.darkness, 1);
        batch.b();
        this.renderer.setCameraPosition((int)(this.cameraPos.x / 1.22F), Math.max(0.0F, this.cameraPos.y));
        this.renderer.applyCameraProjection(batch);
        batch.a();
        this.game.drawLayer(batch, this.sky.darkness, 0);
        batch.b();
        this.renderer.setCameraPosition(this.cameraPos.x, Math.max(0.0F, this.cameraPos.y));
        this.renderer.applyCameraProjection(batch);
        batch.a();
        batch.b();
        this.renderer.setCameraPosition(this.cameraPos.x, Math.max(0.0F, this.cameraPos.y));
        this.renderer.applyCameraProjection(batch);
        batch.a();
        // The world is drawn at the full camera position, after both background layers.
        this.game.renderWorld(batch, alpha, this.sky.darkness);
        batch.b();
        if(this.listener != null) {
            batch.a();
            batch.b();
        }

        if(this.game.levelData.info.waterVelocity >= 0.0F) {
            this.water.draw(null);
        }

        if(this.ready) {
            // The HUD pass sets camera.m to 1.0 and then restores renderer.zoom, so HUD drawing
            // ignores the eased zoom.
            this.renderer.camera.m = 1.0F;
            this.renderer.drawCentered(batch);
            batch.a();
            if(this.listener != null) {
                this.listener.draw(batch);
            }

            if(this.overlay != null) {
                this.overlay.draw(batch);
            } else {
                this.levelMode.draw(batch);
            }

            batch.b();
            this.renderer.camera.m = this.renderer.zoom;
        }

    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button) {
        if(this.overlay != null) {
            this.overlay.touchDown(x, y);
        } else {
            this.levelMode.touchDown(x, y);
        }

        // pointerX and pointerY store the touch in world terms by adding the camera position.
        // touchUp resets both to -1.
        this.game.pointerX = (int)this.cameraPos.x + x;
        this.game.pointerY = (int)this.cameraPos.y + y;
        if(this.listener != null) {
            this.listener.touchDown(x, y);
        }

        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button) {
        if(this.overlay != null) {
            this.overlay.touchUp(x, y);
        } else {
            this.levelMode.touchUp(x, y);
        }

        this.game.pointerX = this.game.pointerY = -1;
        if(this.listener != null) {
            this.listener.touchUp(x, y);
        }

        return false;
    }

    @Override
    public final boolean touchMoved(int x, int y) {
        if(this.overlay != null) {
            this.overlay.touchDragged(x, y);
        } else {
            this.levelMode.touchDragged(x, y);
        }

        return false;
    }

    @Override
    public final boolean keyDown(int keycode) {
        if(this.overlay != null) {
            this.overlay.keyDown(keycode);
        } else {
            this.levelMode.keyDown(keycode);
        }

        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        if(this.overlay != null) {
            this.overlay.keyUp(keycode);
        } else {
            this.levelMode.keyUp(keycode);
        }

        if(this.listener != null) {
            this.listener.keyDown(keycode);
        }

        return false;
    }

    @Override
    public final String getStatus() {
        // Returns "outro.txt" once the outro is reached, otherwise the bonus game if dead (the rifle
        // range in the bonus world, ids 4xx, else "bonus_crates.txt"), otherwise the empty string.
        return this.game.outroReached?"outro.txt":(!this.game.bonusPending?"":(this.game.levelData.info.levelId / 100 == 4?"bonus_riflerange.txt":"bonus_crates.txt"));
    }

    @Override
    public final void update() {
    }

    @Override
    public final void dispose() {
        this.water.dispose();
        this.game.dispose();
        this.sky.dispose();
        this.levelMode.dispose();
        // An open overlay is disposed as well.
        this.closeOverlay();
        String[] images = LevelImages.getLevelImagePaths(this.levelConfig.tilesetIndex);

        // Tileset images are unloaded one by one. A failure is logged and the rest are still
        // attempted.
        for(int i = 0; i < images.length; ++i) {
            try {
                GameMain.assetManager.b(images[i]);
            } catch (Exception e) {
                System.out.println("Warning: Asset could not be unloaded " + images[i]);
            }
        }

        SoundManager.disposeMusic(this.game.levelData.info.music);
        if(this.listener != null) {
            this.listener.dispose();
        }

    }

    private void closeOverlay() {
        if(this.overlay != null) {
            // Nulling the overlay after disposing it sends later updates, drawing and input back
            // to levelMode.
            this.overlay.dispose();
            this.overlay = null;
        }

    }

    @Override
    public final void onItemSelected(int item, com.game.engine.graphics.sprite.AnimatedSprite target) {
        // Item 0 closes the overlay and resumes the HUD. Item 1 opens an aim overlay for the
        // target, which must be a ShooterEnemy. Other items do nothing.
        if(item == 0) {
            this.closeOverlay();
            this.levelMode.onResume();
        } else if(item == 1) {
            this.closeOverlay();
            this.overlay = new AimHmi(this.renderer, (ShooterEnemy)target, this);
        }

    }

    @Override
    public final void focusOn(float x, float y) {
        // Starts following towards (x, y) and cancels any return. Parallax is set to 1.0, which
        // the per-step zoom easing then approaches.
        this.panning = false;
        this.cameraFollowing = true;
        this.pointerPos.a(x, y);
        this.renderer.parallax = 1.0F;
    }

    @Override
    public final void restoreCamera() {
        // Aims the smoothed target back at the tracker's position; once it settles there, render
        // ends following.
        this.panning = true;
        this.camera.copyPosition(this.pointerPos);
    }
}
