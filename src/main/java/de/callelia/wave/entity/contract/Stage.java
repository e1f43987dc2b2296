/*
 * The level services that entities reach during update: the player, spawning and finding objects
 * by numeric type id, sprite and terrain queries, int-keyed switches, camera, HUD and info text,
 * and score, ammo and progress bookkeeping. Entities hold no reference of their own; they receive
 * a Stage on each update call.
 */
package de.callelia.wave.entity.contract;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.core.GameServices;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.ShooterEnemy;
import de.callelia.wave.map.MapObject;

import java.util.ArrayList;

public interface Stage {

  /**
   * Get the player entity.
   */
  Player getPlayer();

  int getScore();

  void saveProgress();

  void moveRight();

  void pressJump();

  boolean isArmed();

  /**
   * Takes the same type id numbers that spawn and findObjects use.
   */
  int countItems(int typeId);

  boolean isPlayerAbove(AnimatedSprite sprite);

  /**
   * left and right bound the horizontal span that is tested beneath the sprite.
   */
  boolean isOnGround(AnimatedSprite sprite, float left, float right);

  boolean overlapsSensor(AnimatedSprite sprite, float left, float right, int maxHits);

  /**
   * Find all spawned objects of a given type.
   */
  ArrayList<MapObject> findObjects(int typeId);

  /**
   * The shorter overloads leave out label and checkBounds. FallingStone2 passes a rotation from 0
   * to 359, and Shooter passes 0 with the player's position.
   */
  MapObject spawn(int typeId, int x, int y, int rotation);

  MapObject spawn(int typeId, int x, int y, int rotation, String label);

  MapObject spawn(
          int typeId, int x, int y, int rotation, String label, boolean checkBounds);

  MapObject spawnEntity(int typeId, int x, int y, int rotation, String label);

  /**
   * FallingStone2 passes these coordinates with getMouseY to its containsPoint test on every
   * update.
   */
  int getMouseX();

  void setOpponent(ShooterEnemy enemy);

  int getMouseY();

  void focusOn(float x, float y);

  GameServices getHud();

  void pushSurface(int x, float impact);

  void addRegion(Region region);

  /**
   * Switches are keyed by int and changed with setSwitchOn and setSwitchOff.
   */
  boolean isSwitchOn(int key);

  void reportStatus(String message, String detail);

  void showInfo(String line1, String line2, String line3, String line4, String line5, String line6);

  MapObject raycast(float startX, float startY, float endX, float endY);

  void restoreCamera();

  int getSurfaceHeight(int x);

  void setSwitchOn(int key);

  void setSwitchOff(int key);

  boolean isStarEarned();

  boolean canRevive();

  void pauseForBonus();

  void goBack();

  void addBullet();

  void consumeAmmo();

  int getBulletCount();

  void addPoints();

  void removeCoin();

  void addTime();

  void lowerWater(int seconds);

  void onMonkeyCollected();

  void onSkipScrollCollected();

  void closeInfo();

  void onPlayerDead();

  void onBossDefeated();

  void animateDying();

  void clearHud();

  int getStarsFromProfile();

  int getCoinsFromProfile();

  void setJumpRequested();
}
