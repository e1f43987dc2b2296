/*
 * An animated prisoner that plays an idle animation until the player comes near. Once triggered,
 * it switches to its third strip and fires coinShooter on every update until the player is far
 * away. Each of the three strips shows a single tile chosen by type: type selects a block of four
 * consecutive tile indices and uses the first three.
 */
package de.callelia.wave.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.game.engine.graphics.sprite.AnimStrip;
import com.game.engine.graphics.sprite.AnimatedSprite;
import com.game.engine.graphics.sprite.TileGrid;

import de.callelia.wave.entity.contract.Activatable;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.effect.Shooter;

public final class PrisonerSpawner extends AnimatedSprite implements Activatable {

  private boolean active, triggered;
  
  private long lastIdleTime;
  private int idleDelay;
  
  private Shooter coinShooter;
  
  public PrisonerSpawner(int type) {
    super(
        "data/dynamic_prisoners_128_anim.png",
        128,
        new TileGrid(4, 4, 128));

    // Type 2, for example, gives tiles 8, 9 and 10 for strips 0, 1 and 2.
    addStrip(new AnimStrip(0, type * 4, type * 4, 1));
    addStrip(new AnimStrip(1, type * 4 + 1, type * 4 + 1, 1));
    addStrip(new AnimStrip(2, type * 4 + 2, type * 4 + 2, 1));
    
    setStrip(0);
    
    triggered = false;
    active = true;
    
    // The idle animation repeats every idleDelay + 1000 ms, so 1.5 to 2.2 s. lastIdleTime starts
    // at 0, so the first play happens on the first update.
    idleDelay = MathUtils.random(500, 1200);
    
    coinShooter = new Shooter(400, 3);
  }
  
  @Override
  public boolean update(Player player, Stage stage) {
    
    Vector2 playerPosition = stage.getPlayer().position;
    
    if(!triggered) {
      if(System.currentTimeMillis() - lastIdleTime > idleDelay + 1000) {
        lastIdleTime = System.currentTimeMillis();
        setStripOnce(1, 0);
      }
      
      // The trigger fires when the player's b() value against this position is under 50. After
      // that, the idle branch never runs again.
      if(playerPosition.b(position) < 50) {
        triggered = true;
      }
    } else {
      if(triggered) {
        setStrip(2);
        
        coinShooter.shoot(stage);
        
        // Once that value passes 1000, update returns false, which ends the spawner. Until then it
        // shoots on every update.
        if(playerPosition.b(position) > 1000) {
          active = false;
        }
      }
    }
    
    return active;
  }
  
  @Override
  public void resize(int width) {
    
  }
}
