package de.callelia.wave.entity.contract;

import com.game.engine.graphics.sprite.c;

import de.callelia.wave.core.GameServices;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.ShooterEnemy;
import de.callelia.wave.map.MapObject;

import java.util.ArrayList;

/**
 * The running level as seen by entities. Through it they reach the player, spawn objects, read the
 * mouse and change the score.
 */
public interface Stage {

  /**
   * Get the player entity.
   */
  Player getPlayer();

  void start();

  void stop();

  void nextLevel();

  int getScore();

  void spawnWave();

  void clearObjects();

  void resetPlayer();

  void showHud();

  void hideHud();

  void saveProgress();

  void loadProgress();

  void pauseGame();

  void resumeGame();

  void restart();

  void shakeScreen();

  void vibrate();

  boolean isPaused();

  boolean isOver();

  /**
   * Takes the same type id numbers that spawnObject and findByType use.
   */
  int countOf(int typeId);

  int indexOf(int typeId);

  boolean isTouching(c sprite);

  boolean isTouchingAt(c sprite, float x, float y);

  boolean isTouchingAt(c sprite, float x, float y, int offset);

  void removeType(int typeId);

  void setLevel(int level);

  /**
   * Find all spawned objects of a given type.
   */
  ArrayList<MapObject> findByType(int typeId);

  /**
   * Spawns an object of the given type at the given integer coordinates. The callers shown ignore
   * the returned MapObject.
   */
  MapObject spawnObject(int typeId, int x, int y, int rotation);

  MapObject spawnLabeled(int typeId, int x, int y, int rotation, String label);

  MapObject spawnLabeledVisible(
          int typeId, int x, int y, int rotation, String label, boolean visible);

  MapObject spawnNamed(int typeId, int x, int y, int rotation, String label);

  /**
   * The mouse coordinates are compared with entity shapes through containsPoint, so they must be
   * in the same space as entity positions.
   */
  int getMouseX();

  /**
   * Adds a rectangular region at x, y with size w by h and returns its MapObject.
   */
  MapObject addRegion(float x, float y, float w, float h);

  void addEnemy(ShooterEnemy enemy);

  int getMouseY();

  void offsetCamera(float dx, float dy);

  void reload();

  GameServices getServices();

  void setScore(int score);

  void setValue(int index, float value);

  void setRegion(Region region);

  boolean isPressed(int key);

  void reportStatus(String message, String detail);

  void showMessage(String line1, String line2, String line3, String line4, String line5, String line6);
}
