/*
 * Player character: a sprite backed by a physics body, driven by flags other code sets
 * (jumpRequested, shootRequested, starBurstPending, teleportPending, rocketOn) and by contact
 * callbacks. update reads the body from the properties map and runs in a fixed order:
 * invincibility timer, rocket effects, teleport, ground and surface check, jump, star burst, hurt
 * timer, blink, shooting, strip choice, horizontal damping, death timer. move is called separately
 * and reads onGround and wallHit as the last update left them. The pearl counters are shared with
 * Pearl and PearlDoor, which change them directly.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.TileGrid;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.audio.SoundManager;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.FixtureUtils;
import de.callelia.wave.entity.contract.Killable;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.contract.Updatable;
import de.callelia.wave.map.MapObject;

import java.util.HashMap;

public final class Player extends AnimatedSprite implements PhysicsObject {

  /**
   * State codes are instance fields the constructor sets to 0 for normal, 1 for hurt and 2 for
   * dead; only STATE_DEAD is public.
   */
  private int STATE_HURT;
  /**
   * Time of the last shot attempt; update spaces attempts more than 500 ms apart.
   */
  private long shotTime;
  /**
   * Last time the rocket sound check ran; the fly sound repeats at most every 300 ms.
   */
  private long jetSoundTime;
  /**
   * x position at the end of the previous update, used to tell standing from walking on the
   * ground.
   */
  private float lastX;

  private int STATE_NORMAL;
  public int STATE_DEAD;

  /**
   * hurtTime starts the 2500 ms hurt phase, deadTime stays 0 until the first update after death,
   * and blinkTime marks the last blink start.
   */
  private long hurtTime;
  private long deadTime;
  private long blinkTime;

  /**
   * Holds one of the three state codes; once dead, nothing in this class sets it back.
   */
  public int state;

  public Body body;
  public Updatable owner;
  AnimatedSprite bonusGlare;
  public AnimatedSprite rocketBelt;

  public boolean starBurstPending;
  public boolean rocketOn;
  public boolean onGround;

  public int lives;
  public boolean armed;
  public boolean invincible;
  /**
   * Stays set until an attempt runs, so a press during the 500 ms cooldown is served once it ends.
   */
  public boolean shootRequested;
  public boolean controlsLocked;
  /**
   * Set by onContact with a sprite implementing Angled, cleared by onHit with one.
   */
  private boolean onPlatform;
  public boolean slippery;
  public boolean jumpBoosting;
  private boolean blinking;

  private AnimatedSprite rocketLight;
  private Angled platform;

  private boolean lockedHolding;
  /**
   * Holds the physics body under "body"; update and die read it from here rather than from the
   * body field.
   */
  HashMap<String, Object> properties;

  public boolean jumpRequested;
  private boolean wallHit;
  private boolean bounced;
  public int boostSteps;
  public long lastJumpPressTime;
  public long attachTime;
  public int jumpCount;
  /**
   * Rotation of the bonus glare, one degree per update while invincible.
   */
  private float glareAngle;
  public boolean isDummy;

  /**
   * Package-private counts incremented by Pearl.onCollect and decremented by PearlDoor.onTrigger.
   */
  int bluePearls;
  int greenPearls;
  int redPearls;
  public boolean attached;
  /**
   * When teleportPending is set, the next update hands teleportX and teleportY, each times 0.01,
   * to the body and clears the flag.
   */
  boolean teleportPending;
  float teleportX;
  float teleportY;
  /**
   * Read only by hasHeldItems here.
   */
  int heldCount;
  /**
   * Start of invincibility; update ends it 9000 ms later.
   */
  long bonusStartTime;

  public Player(String ownerName) {
    super("data/dynamic_player_128_anim2.png", 128, new TileGrid(4, 8, 128));

    // The codes must be set before state is assigned STATE_NORMAL below, since that copies the
    // value.
    STATE_NORMAL = 0;
    STATE_HURT = 1;
    STATE_DEAD = 2;
    starBurstPending = false;
    jumpRequested = false;
    wallHit = false;
    bounced = false;
    boostSteps = 0;
    jumpCount = 0;
    glareAngle = 0.0f;
    isDummy = false;
    teleportPending = false;

    // Set up animation strips:
    addStrip(new AnimStrip(0, 8, 8, 1f));       // normal standing
    addStrip(new AnimStrip(1, 0, 7, 0.065f));   // walking/running
    addStrip(new AnimStrip(2, 10, 10, 1f));     // normal jumping
    addStrip(new AnimStrip(3, 11, 11, 1f));     // normal falling
    addStrip(new AnimStrip(4, 22, 22, 1f));     // armed jumping
    addStrip(new AnimStrip(5, 23, 23, 1f));     // armed falling
    addStrip(new AnimStrip(6, 24, 24, 1f));     // dead
    addStrip(new AnimStrip(7, 20, 20, 1f));     // armed standing
    addStrip(new AnimStrip(8, 12, 19, 0.065f)); // armed running
    addStrip(new AnimStrip(9, 9, 9, 0.2f));     // blinking
    addStrip(new AnimStrip(10, 21, 21, 0.2f));  // armed blinking
    // Starts on strip 3, the falling pose, until update picks a strip from the body's motion.
    setStrip(3);

    // Set up animations for bonus glare and rocket belt:
    bonusGlare = new AnimatedSprite("data/dynamic_bonus_glare_256.png", 256);
    bonusGlare.setAlpha(0.5f);
    bonusGlare.setScale(0.6f);

    rocketBelt = new AnimatedSprite("data/dynamic_rocket_belt_64_anim.png", 64, new TileGrid(2, 2, 64));
    // Strip 0 is one still frame and strip 1 cycles frames 0 to 2; the fly sound and the red light
    // only play on strip 1.
    rocketBelt.addStrip(new AnimStrip(0, 3, 3, 1f));
    rocketBelt.addStrip(new AnimStrip(1, 0, 2, 0.2f));
    rocketBelt.setStrip(0);

    rocketLight = new AnimatedSprite("data/dynamic_light_128.png", 128);

    this.properties = new HashMap<String, Object>();
    this.deadTime = 0L;
    this.blinkTime = 0L;
    this.state = this.STATE_NORMAL;
    // Three hits before hurt calls die.
    this.lives = 3;
    this.armed = false;
    this.invincible = false;
    this.shootRequested = false;
    this.controlsLocked = false;
    this.onPlatform = false;
    this.slippery = false;
    this.jumpBoosting = false;
    this.blinking = false;
    this.platform = null;
    this.lockedHolding = false;
    this.bluePearls = 0;
    this.greenPearls = 0;
    this.redPearls = 0;
    this.attached = false;
    // A dummy gets 0 passed to body.e in defineFixture.
    this.isDummy = ownerName.equals("dummy");
  }

  // Returns the idle strip, taking blinking and the holding pose into account:
  final int idleStrip() {
    // The default 10 is the armed blink strip, kept for an armed player while holding or blinking;
    // e.g. holding and unarmed gives 9, not blinking and armed gives 7. While blinking, the call
    // itself ends the blink once more than 100 ms have passed, yet still returns the blink strip
    // this time.
    int frame = 10;
    if (this.controlsLocked && this.lockedHolding) {
      if (!this.armed) {
        frame = 9;
      }
    } else if (!this.blinking) {
      frame = this.armed ? 7 : 0;
    } else {
      if (System.currentTimeMillis() - this.blinkTime > 100L) {
        this.blinking = false;
      }
      if (!this.armed) {
        frame = 9;
      }
    }

    return frame;
  }

  private int walkStrip() {
    return this.armed ? 8 : 1;
  }

  public final int jumpStrip() {
    return this.armed ? 4 : 2;
  }

  private int fallStrip() {
    return this.armed ? 5 : 3;
  }

  /* Locks the controls without the holding pose: */
  public final void freeze() {
    this.controlsLocked = true;
    this.lockedHolding = false;
  }

  /* Locks the controls and shows the holding pose: */
  public final void freezeAndHold() {
    this.controlsLocked = true;
    this.lockedHolding = true;
  }

  /* Resume normal movement: */
  public final void unfreeze() {
    this.controlsLocked = false;
    this.lockedHolding = false;
  }

  /* Remove bonus weapon: */
  public final void disarm() {
    this.armed = false;
    if (this.currentStrip == 0) {
      setStrip(idleStrip());
    }
  }

  /* Retrieves whether the player currently holds some items or not: */
  public final boolean hasHeldItems() {
    return this.heldCount > 0;
  }

  public final boolean hasRedPearls() {
    return this.redPearls > 0;
  }

  public final boolean hasGreenPearls() {
    return this.greenPearls > 0;
  }

  public final boolean hasBluePearls() {
    return this.bluePearls > 0;
  }

  /* Attaches the player to the given owner once and remembers when that happened: */
  public final void attach(Updatable newOwner) {
    // Later calls are ignored while attached stays true, so the first owner and time are kept.
    if (!this.attached) {
      this.attachTime = System.currentTimeMillis();
      this.attached = true;
      this.owner = newOwner;
    }
  }

  /* Moves the player into the given direction as long as the horizontal speed stays below
   * the current maximum: */
  public final void move(Body playerBody, float direction) {
    float speed;
    // Does nothing while controls are locked.
    if (!this.controlsLocked) {
      speed = 1.1f;

      float maxX;
      // Attached and not invincible raises the cap from 2.5 to 8.
      if (!this.invincible && this.attached) {
        maxX = 8.0f;
      } else {
        maxX = 2.5f;
      }

      playerBody.g();
      // The airborne speed of 0.35 takes precedence; the wallHit values apply only on the ground.
      if (!this.onGround) {
        speed = 0.35f;
      } else if (this.wallHit) {
        speed = 0.9f;
        maxX = 1.6f;
      }

      // The push is applied only while the x value from c() is within the cap in the pressed
      // direction: cap 2.5 with x 2.6 skips direction 1 but still applies direction -1. A
      // direction of 0 matches neither test.
      if (playerBody.c().x <= maxX && direction > 0.0f
              || playerBody.c().x >= -maxX && direction < 0.0f) {
        playerBody.c(speed * direction, 0.0f);
      }
    }
  }

  /* Lets the player take damage and activates hurt animation for a short time. Also, the player
   * dies when no lives are left: */
  public final void hurt() {
    // Calls during the 2500 ms hurt phase change nothing, so hazards that call this every update
    // cost one life per phase; invincible or dead players take no damage.
    if (this.state != this.STATE_HURT && !this.invincible && this.state != this.STATE_DEAD) {
      SoundManager.playSound("hurt");
      this.state = this.STATE_HURT;
      this.hurtTime = System.currentTimeMillis();
      this.lives -= 1;

      // Reaching 0 or fewer lives calls die, which replaces the hurt state with dead.
      if (this.lives <= 0) {
        die();
      }
    }
  }

  /* Retrieves whether the player is dead: */
  public final boolean isDead() {
    return this.state == this.STATE_DEAD;
  }

  /* Terminates the player. The player plays the dead animation: */
  public final void die() {
    this.state = this.STATE_DEAD;
    // Strip 6 is the dead pose; locked is inherited.
    setStrip(6);
    this.locked = true;

    // die needs "body" present in properties, since it does not use the body field.
    Body body = (Body) this.properties.get("body");
    body.c(0.0f, 2.0f);

    // Clear the filter bits of every fixture:
    for (Fixture fixture : body.c) {
      Filter filter = fixture.a();
      filter.b = 0;
      fixture.a(filter);
    }
  }

  /* Defines the player's solid that the physics engine uses to calculate collisions: */
  @Override
  public final void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    // The circle, built from 16 and the point (0, -45) times scale, goes into the passed
    // fixtureDef; the four-point polygon from y -48 to 60 is added to the body here with its own
    // FixtureDef, and this player is passed to the result.
    CircleShape circleShape = new CircleShape();
    circleShape.a(16f * scale);
    circleShape.a(new Vector2(0f, -45f * scale));
    fixtureDef.shape = circleShape;
    fixtureDef.b = 1.0f;
    fixtureDef.c = 0.0f;
    fixtureDef.d = 3.0f;
    body.b(true);

    PolygonShape polygonShape = new PolygonShape();
    polygonShape.a(
            new float[]{14f * scale, -48f * scale, 16f * scale, 60f * scale,
                    -16f * scale, 60f * scale, -14f * scale, -48f * scale}
    );
    FixtureDef fixtureDef2 = new FixtureDef();
    fixtureDef2.shape = polygonShape;
    fixtureDef2.b = 0.0f;
    fixtureDef2.c = 0.0f;
    fixtureDef2.d = 3.0f;
    body.a(fixtureDef2).a(this);

    // The body field is public; NoRocketBeltZone uses it.
    this.body = body;

    // Dummy players pass 0 to body.e; NoRocketBeltZone passes 1 to the same call.
    if (this.isDummy) {
      body.e(0.0f);
    }
  }

  @Override
  public final boolean update(Stage stage) {
    Body playerBody = (Body) this.properties.get("body");
    long currentTime = System.currentTimeMillis();

    // While invincible the glare turns one degree per update, wrapping after 359.
    if (this.invincible) {
      bonusGlare.setAngle(this.glareAngle);
      this.glareAngle += 1;
      if (this.glareAngle > 359) {
        this.glareAngle = 0;
      }

      long ellapsedTime = currentTime - this.bonusStartTime;
      // From 7000 to 9000 ms the glare flickers in 200 ms steps: at 7100 ms, (7100 - 6000) / 200 =
      // 5 is odd and alpha is 0.5; at 7200 ms it is 6 and alpha 0.
      if (ellapsedTime > 7000L && ellapsedTime < 9000L) {
        if ((int) (ellapsedTime - 6000L) / 200 % 2 == 0) {
          bonusGlare.setAlpha(0.0f);
        } else {
          bonusGlare.setAlpha(0.5f);
        }
      } else if (ellapsedTime >= 9000L) {
        // At 9000 ms or more the music is paused and invincibility ends.
        SoundManager.pauseMusic();
        this.invincible = false;
      }
    }

    if (this.rocketOn) {
      // The timer resets every 300 ms even on strip 0, so the fly sound only plays on strip 1
      // checks.
      if (currentTime - this.jetSoundTime > 300L) {
        if (this.rocketBelt.currentStrip == 1) {
          SoundManager.playSound("fly");
        }

        this.jetSoundTime = currentTime;
      }

      this.rocketBelt.facing = this.facing;
      // Belt and light sit 16 units against the facing, e.g. facing 1 at x 400 puts them at 384.
      this.rocketBelt.setPosition(position.x - this.facing * 16, position.y - 20.0f);
      this.rocketLight.setPosition(position.x - this.facing * 16, position.y - 36.0f);
    }

    if (this.teleportPending) {
      // The stored coordinates are scaled by 0.01, so 500, 300 becomes 5, 3.
      playerBody.a(this.teleportX * 0.01f, this.teleportY * 0.01f);
      this.teleportPending = false;
    }

    // Basic on-ground check
    float playerPosX = position.x;
    // The ground test covers 13 units either side of x, a window 26 wide.
    onGround = stage.isOnGround(this, playerPosX - 13f, playerPosX + 13f);

    // Push the surface when leaving or entering it
    if (!this.onGround && !rocketOn && !this.attached) {
      // wallHit marks that the player was below the surface height while grounded; leaving the
      // ground with it set pushes the surface by -30 once.
      if (this.wallHit) {
        this.wallHit = false;
        stage.pushSurface((int) position.x, -30.0f);
      }
    } else {
      // Ground, rocket and attached each reset the jump count.
      this.jumpCount = 0;
      // A surface height above origin.y pushes by 20 once per landing; bounced is cleared only
      // when the fall strip is entered below.
      if (!this.isDead() && stage.getSurfaceHeight((int) position.x) > origin.y) {
        if (!this.bounced) {
          this.bounced = true;
          stage.pushSurface((int) position.x, 20.0f);
        }

        if (!this.rocketOn) {
          this.wallHit = true;
        }
      }
    }

    // Jump on button press
    if (this.jumpRequested) {
      // Keeps the x value read from c() and uses 4.0 for y.
      playerBody.g();
      playerBody.b(playerBody.c().x, 4.0f);
      this.jumpRequested = false;
    }

    // Spawn a fan of five objects above the player
    if (this.starBurstPending && !this.rocketOn && !this.attached) {
      // The text argument is the fan index, -2 to 2 from left to right; with the rocket on or
      // attached the flag stays set until both are off.
      this.starBurstPending = false;
      stage.spawn(873, (int) position.x - 30, (int) position.y - 75, 0, "-2");
      stage.spawn(873, (int) position.x - 15, (int) position.y - 62, 0, "-1");
      stage.spawn(873, (int) position.x, (int) position.y - 58, 0, "0");
      stage.spawn(873, (int) position.x + 15, (int) position.y - 62, 0, "1");
      stage.spawn(873, (int) position.x + 30, (int) position.y - 75, 0, "2");
    }

    // Handle hurt animation
    if (this.state != this.STATE_NORMAL && currentTime - this.hurtTime > 2500L && !this.isDead()) {
      // Any non-normal, non-dead state returns to normal 2500 ms after hurtTime, with full alpha
      // restored.
      this.state = this.STATE_NORMAL;
      setAlpha(1.0f);
    }

    if (this.state == this.STATE_HURT) {
      // Alpha alternates every 300 ms: 0 to 299 ms gives 0.5, 300 to 599 ms gives 1.0.
      if (Math.floor((currentTime - this.hurtTime) / 300L) % 2 == 0) {
        setAlpha(0.5f);
      } else {
        setAlpha(1.0f);
      }
    }

    // Handle blink animation
    if (this.currentStrip == idleStrip() && currentTime - this.blinkTime > 3000L) {
      // A blink starts every 3000 ms while idle and idleStrip ends it after 100 ms; the idleStrip
      // call in this test can itself end a running blink.
      this.blinkTime = currentTime;
      this.blinking = true;
    }

    // Shooting
    if (this.shootRequested && currentTime - this.shotTime > 500L) {
      // The cooldown check comes first, so shotTime moves on with each attempt even when canShoot
      // fails or the stage has no bullets.
      this.shootRequested = false;
      this.shotTime = currentTime;

      if (canShoot()) {
        if (stage.getBulletCount() > 0) {
          stage.consumeAmmo();
          // The shot spawns 55 units ahead in the facing direction and 16 units off y, with the
          // facing passed as text.
          stage.spawn(855, (int) (position.x + (float) (this.facing * 55)), (int) position.y - 16, 0, String.valueOf(this.facing));
          SoundManager.playSound("shot");
        }
      }
    }

    if (!this.onGround) {
      // A y value from c() of -0.1 or more shows the jump strip, below that the fall strip;
      // entering the fall strip clears bounced so the next landing can push the surface again.
      if (playerBody.c().y >= -0.1f) {
        setStrip(jumpStrip());
      } else if (this.currentStrip != fallStrip()) {
        setStrip(fallStrip());
        this.bounced = false;
      }
    } else {
      // Movement of 3 units or less since the last update counts as standing: moving 2 gives
      // max(3, 2) - 3 = 0 and idle, moving 5 gives 2 and walking.
      float speed = Math.max(3f, Math.abs(position.x - this.lastX)) - 3f;

      if (!this.onPlatform) {
        if (speed == 0f) {
          setStrip(idleStrip());
        } else {
          setStrip(walkStrip());
        }
      } else {
        // On a platform the body's own x is compared with the platform speed plus 0.2, so at speed
        // 0.5 the player stays idle up to 0.7; a platform reporting 0 leaves a threshold of 0.2.
        float platformSpeed = this.platform != null ? this.platform.getPlatformSpeed() : 0f;

        if (Math.abs(playerBody.c().x) <= platformSpeed + 0.2f) {
          setStrip(idleStrip());
        } else {
          setStrip(walkStrip());
        }
      }
    }

    // Stored only after the strip choice, which needs the previous value.
    this.lastX = position.x;

    float velX = playerBody.c().x;
    float velY = playerBody.c().y;

    // In the air, x speed drops by 0.2 per update (0.1 if slippery or attached) and snaps to 0
    // below that, so 0.5 → 0.3 → 0.1 → 0. On the ground it drops by 0.3, and not past 0, while
    // above 0.1.
    if (!this.onGround) {
      float luftRaum;
      if (this.slippery || this.attached) {
        luftRaum = 0.1f;
      } else {
        luftRaum = 0.2f;
      }

      if (Math.abs(velX) > luftRaum) {
        playerBody.b(velX - luftRaum * Math.signum(velX), velY);
      } else {
        playerBody.b(0.0f, velY);
      }
    } else if (this.onGround && Math.abs(velX) > 0.1f) {
      playerBody.b(velX - Math.min(0.3f, Math.abs(velX)) * Math.signum(velX), velY);
    }

    // check if player died
    if (this.isDead() && this.deadTime == 0L) {
      // The first update after death records deadTime and starts the death music; from 2000 ms
      // later every update calls onPlayerDead.
      this.deadTime = currentTime;
      SoundManager.playMusic("music_dead", false);
    } else if (this.isDead() && currentTime - this.deadTime > 2000L) {
      stage.onPlayerDead();
    }

    return true;
  }

  @Override
  public final void onContact(Fixture myFixture, Fixture contactFixture, int myFixtureId) {
    // Touching a sprite implementing Angled records it as the current platform for the strip
    // choice in update.
    MapObject fixtureData = FixtureUtils.getFixtureData(contactFixture);
    if (fixtureData != null) {
      if (fixtureData.sprite instanceof Angled) {
        this.onPlatform = true;
        this.platform = (Angled) fixtureData.sprite;
      }
    }

    // Touching a solid whose sprite reports itself dead hurts the player.
    if (FixtureUtils.isSolid(contactFixture) && ((Killable) FixtureUtils.getFixtureData(contactFixture).sprite).isDead()) {
      hurt();
    }
  }

  @Override
  public final void onHit(Fixture contactFixture, int myFixtureId) {
    MapObject fixtureData = FixtureUtils.getFixtureData(contactFixture);
    if (fixtureData != null) {
      if (fixtureData.sprite instanceof Angled) {
        this.onPlatform = false;
        this.platform = null;
      }
    }
  }

  @Override
  public final void drawInterpolated(l spriteBatch, double periodTime, Vector2 camera, float t) {
    // The belt, glare and light are drawn before super draws the player; the belt copies the
    // player's alpha so it blinks along during the hurt phase.
    if (this.rocketOn) {
      rocketBelt.setAlpha(getAlpha());
      rocketBelt.draw(spriteBatch);
    }

    if (this.invincible) {
      this.bonusGlare.setPosition(position.x, position.y);
      this.bonusGlare.draw(spriteBatch);
    }

    if (this.rocketOn && this.rocketBelt.currentStrip == 1) {
      // The red rocket light is drawn between batch calls with 1 and 771, only while the belt is
      // on strip 1.
      spriteBatch.a(1);
      this.rocketLight.setColor(1.0f, 0.0f, 0.0f);
      this.rocketLight.draw(spriteBatch);
      spriteBatch.a(771);
    }

    super.drawInterpolated(spriteBatch, periodTime, camera, t);
  }

  @Override
  public final HashMap<String, Object> getProperties() {
    return this.properties;
  }

  /**
   * update also needs bullets from the stage before a shot spawns.
   */
  public final boolean canShoot() {
    return this.armed && !this.attached && !this.controlsLocked;
  }

}
