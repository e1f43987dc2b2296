package de.callelia.wave.entity;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.a.p;
import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.Decorative;
import de.callelia.wave.entity.contract.Stage;
import de.callelia.wave.entity.contract.Updatable;

/**
 * A chain of link bodies, each jointed to the next, with the last link jointed back to this
 * entity's body. When close, the player is jointed to links[0] and released through update().
 */
public final class Rope extends ScriptedEntity implements Angled, Decorative, Updatable {

  private Body links[], anchorBody;

  private Joint ropeJoint;

  private AnimatedSprite chainSprites[];
  private boolean pendingAttach = false, attached = false, releaseRequested;

  private long lastToggleTime;

  public Rope(String links) {
    super("data/dynamic_rope_64.png", 64);

    anchorBody = null;

    int linksCount = 9;

    // An empty string keeps 9 links; anything else is clamped to 4..25, so "1" gives 4 and "30"
    // gives 25. A non-numeric value throws NumberFormatException.
    if(!links.equals("")) linksCount = Math.max(4, Math.min(25, Integer.parseInt(links)));

    this.releaseRequested = false;

    this.links = new Body[linksCount];
    // Sprite i always draws link i, so both arrays share one length.
    this.chainSprites = new AnimatedSprite[this.links.length];

    for(int i = 0; i < this.chainSprites.length; ++i) {
      chainSprites[i] = new AnimatedSprite("data/dynamic_chain_32.png", 64);
      chainSprites[i].setPivot(32, 32);
      chainSprites[i].layer = 0;
    }

    layer = 0;
  }

  @Override public void drawInterpolated(l sb, double alpha, Vector2 origin, float zoom) {
    for(int i = 0; i < links.length; ++i)
      if(links[i] != null) {
        chainSprites[i].setCenter(links[i].a().x * 100, links[i].a().y * 100);
        // radians to degrees
        chainSprites[i].setAngle(90 + 57.295776f * links[i].b());
        chainSprites[i].draw(sb);
      }

    // Drawn after the links so the entity sprite lies on top of the chain.
    super.drawInterpolated(sb, alpha, origin, zoom);
  }

  @Override public void defineFixture(FixtureDef fixtureDef, Body body, float scale) {
    CircleShape circleShape = new CircleShape();

    // main
    {
      circleShape.a(30 * scale);

      fixtureDef.shape = circleShape;
      fixtureDef.b = 0.1f;
      fixtureDef.d = 10f;
      fixtureDef.c = 0.0f;

      body.b(true);
      // update() uses anchorBody and links[0], so defineFixture must run before the first update.
      anchorBody = body;
    }

    p jWeldDef = new p();
    jWeldDef.e.a(18 * scale, 0);
    jWeldDef.f.a(-18 * scale, 0);

    // links
    {
      BodyDef linkBodyDef = new BodyDef();
      FixtureDef linkFixtureDef = new FixtureDef();
      PolygonShape linkShape = new PolygonShape();

      linkBodyDef.type = BodyDef.BodyType.DynamicBody;
      // Every link is created at the same spot; only the joints order them into a chain.
      linkBodyDef.position.a((position.x + 100f) * scale, position.y * scale);

      linkFixtureDef.d = 6;

      linkShape.a(30 * scale, 5 * scale);
      linkFixtureDef.shape = linkShape;

      Body prev = links[0] = body.b.a(linkBodyDef);
      prev.a(linkFixtureDef);

      jWeldDef.e.a(18 * scale, 0);
      jWeldDef.f.a(-18 * scale, 0);

      for(int i = 1; i < links.length; ++i) {
        Body current = body.b.a(linkBodyDef);
        current.a(linkFixtureDef);

        links[i] = current;

        // One joint definition is reused for every pair; only the two bodies change.
        jWeldDef.b = prev;
        jWeldDef.c = current;
        prev.b.a(jWeldDef);

        prev = current;
      }
      linkShape.dispose();

      jWeldDef.b = prev;
      jWeldDef.c = body;
      // The closing joint to the entity body uses its own second anchor instead of (-18 * scale,
      // 0).
      jWeldDef.f.a(0, -20 * scale);

      prev.b.a(jWeldDef);
    }
  }

  @Override public boolean update(Stage stage) {
    // The 1500 ms gate since lastToggleTime keeps a just-released player from being grabbed again
    // while still within 90.
    if(this.links[0].a().a(100).b(stage.getPlayer().position) < 90
        && System.currentTimeMillis() - lastToggleTime > 1500) {
      pendingAttach = true;
      lastToggleTime = System.currentTimeMillis();
    }

    // attached stays true until a release, so the player is jointed at most once per grab.
    if(pendingAttach && !attached) {
      attached = true;
      pendingAttach = false;

      Body playerBody = (Body) stage.getPlayer().properties.get("body");
      playerBody.b(false);
      
      p jDesc = new p();
      jDesc.e.a(0, 0.64f);
      jDesc.f.a(-0.19999999f, 0);
      jDesc.b = playerBody;
      jDesc.c = links[0];
    
      // Kept so the release branch can remove this exact joint.
      ropeJoint = anchorBody.b.a(jDesc);

      stage.getPlayer().attach(this);
      
      // Unlike JungleRope, this body call comes after the joint and attach, not before.
      playerBody.d(1200f);
      
    }

    // The joint is removed here, on the next update(Stage), not inside release().
    if(this.releaseRequested) {
      if(this.ropeJoint != null) {
        this.anchorBody.b.a(this.ropeJoint);
        lastToggleTime = System.currentTimeMillis();
      }

      attached = false;
      releaseRequested = false;
      pendingAttach = false;
    }

    return true;
  }

  @Override public float getPlatformSpeed() {
    return 0;
  }

  @Override public void release() {
    // Only raises the flag; update(Stage) does the removal and reset.
    releaseRequested = true;
  }
  
  @Override public void onContact(Fixture self, Fixture other, int type) {}
  @Override public void onHit(Fixture self, int type) {}
}
