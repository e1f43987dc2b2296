/*
 * OWNS THE BOX2D BODIES OF A LEVEL'S MAP OBJECTS. CONSTRUCTION CREATES A BODY FOR EVERY OBJECT,
 * TYPE 800 FIRST, AND COUNTS EACH TYPE IN THE SHARED COUNTERMAP. RETIRE TAKES AN OBJECT OUT OF THE
 * LEVEL. IT EITHER KEEPS THE BODY AND POOLS THE OBJECT IN CACHE, OR DESTROYS THE BODY. DISPOSE
 * RETIRES EVERY REMAINING OBJECT WITH REASON 1, THEN DRAINS THE POOL THE SAME WAY.
 */
package de.callelia.wave.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.contract.Angled;
import de.callelia.wave.entity.contract.BodyListener;
import de.callelia.wave.entity.contract.PhysicsObject;
import de.callelia.wave.entity.contract.Region;
import de.callelia.wave.scene.BodyShaper;
import de.callelia.wave.scene.api.BodyCallback;
import de.callelia.wave.scene.api.ImageFactory;
import de.callelia.wave.map.MapLoader;
import de.callelia.wave.map.MapObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public final class WorldManager implements Disposable {

    public MapLoader level;
    CounterMap counter;
    ImageFactory factory;
    public Queue<MapObject> addQueue, removeQueue;
    public int slotCount;
    public Body playerBody;
    public Region[] slots;
    boolean running;

    private BodyCallback binder;
    private World world;
    BodyQueues cache;

    private ArrayList<Body> bodies;

    /*


        CONSTRUCTOR

    */

    public WorldManager(MapLoader level, World world, ImageFactory factory, CounterMap counter) {
        binder = new BodyShaper();
        this.factory = factory;
        bodies = new ArrayList<Body>();
        this.level = level;
        this.world = world;
        this.counter = counter;
        removeQueue = new LinkedList<MapObject>();
        addQueue = new LinkedList<MapObject>();
        cache = new BodyQueues();
        slots = new Region[14];
        slotCount = 0;
        // MUST COME LAST, BECAUSE SPAWNALL USES THE WORLD, BINDER, BODIES AND COUNTER SET ABOVE.
        spawnAll(level);
    }

    /*


        SPAWNING ALL BODIES FROM THE MAP


    */

    private void spawnAll(MapLoader lvl) {

        // BODIES (TYPE 800 FIRST, THEN ALL OTHERS)
        for (int i = 0; i < lvl.objects.size(); i++) {
            MapObject obj = lvl.objects.get(i);
            // CREATEBODY STORES THE TYPE-800 BODY IN PLAYERBODY.
            if (obj.type == 800) createBody(obj);
        }
        for (int i = 0; i < lvl.objects.size(); i++) {
            MapObject obj = lvl.objects.get(i);
            if (!(obj.type == 800)) createBody(obj);
        }

        // RUNNING IS FALSE WHEN THE START POINT'S PLAYER IS A DUMMY.
        if (getPlayer().isDummy) running = false;
        else running = true;


    }

    private void destroyBody(PhysicsObject sprite, Body existingBody) {
        world.destroyBody(existingBody);
        existingBody.e = null;
        // REMOVING THE "BODY" PROPERTY MAKES A LATER RETIRE SKIP THIS OBJECT, SO THE BODY IS NEVER
        // DESTROYED TWICE. E IS CLEARED HERE; CREATEBODY HAD SET IT TO THE MAP OBJECT.
        bodies.remove(existingBody);
        sprite.getProperties().remove("body");
    }

    /**
     * REASON 0 WITH A BODYLISTENER SPRITE KEEPS THE BODY AND QUEUES THE OBJECT FOR REUSE WHILE
     * FEWER THAN 50 OF ITS TYPE WAIT; ANY OTHER CASE DESTROYS THE BODY. SPRITES THAT ARE NOT
     * PHYSICSOBJECTS ARE LEFT IN THE LEVEL UNTOUCHED.
     */
    public final void retire(MapObject obj, int reason) {
        if (!(obj.sprite instanceof PhysicsObject)) return;
        PhysicsObject sprite = (PhysicsObject) obj.sprite;
        if (reason == 0 && obj.sprite instanceof BodyListener) {
            // THIS PATH REQUIRES THE "BODY" PROPERTY, WHICH CREATEBODY SETS.
            Body existingBody = (Body) sprite.getProperties().get("body");
            existingBody.a(false);
            int type = obj.type;
            // KEEP AT MOST 50 OBJECTS PER TYPE FOR REUSE
            boolean full = false;
            // A TYPE'S QUEUE IS CREATED THE FIRST TIME AN OBJECT OF THAT TYPE IS RETIRED.
            if (cache.queues.containsKey(type)) {
                if (cache.queues.get(type).size() >= 50) full = true;
            }
            else cache.queues.put(type, new LinkedList<MapObject>());
            if (!full && obj.sprite instanceof BodyListener) {
                cache.queues.get(type).add(obj);
                obj.pooled = true;
            }
            else destroyBody(sprite, existingBody);
        }
        else {
            if (sprite.getProperties().containsKey("body")) {
                destroyBody(sprite, (Body) sprite.getProperties().get("body"));
            }
        }

        // BOTH PATHS REMOVE THE OBJECT AND LOWER ITS COUNT, SO POOLED OBJECTS ARE NOT COUNTED.
        // THREE LIVE OBJECTS OF A TYPE DROP TO TWO.
        level.objects.remove(obj);
        counter.decrement(obj.type);

    }

    /*

        FIXTURE MANAGEMENT

     */

    public final void createBody(MapObject obj) {
        BodyDef bodyDef = new BodyDef();
        int type = obj.type;
        // SPRITES THAT ARE ANGLED GET KINEMATIC BODIES. ALL OTHERS GET DYNAMIC BODIES.
        if (obj.sprite instanceof Angled) bodyDef.type = BodyDef.BodyType.KinematicBody;
        else bodyDef.type = BodyDef.BodyType.DynamicBody;
        // PIXELS TO METERS, DEGREES TO RADIANS
        bodyDef.position.a(obj.getSpriteX() *0.01f, obj.getSpriteY() *0.01f);
        // EXAMPLE: 90 DEGREES GIVES ABOUT 1.5708.
        bodyDef.angle = obj.sprite.getAngle()*0.017453292f;
        Body body = world.createBody(bodyDef); body.e = obj;
        bodies.add(body);
        FixtureDef fixtureDef = new FixtureDef();
        // 0x0004 KEEPS OBJECT FIXTURES IN A DIFFERENT CATEGORY FROM GROUND, WHICH USES 0x0002.
        fixtureDef.filter.categoryBits = 0x0004;
        // HANDLEBODY MUST SET FIXTUREDEF.SHAPE, BECAUSE THE NEXT TWO LINES USE IT AND THEN DISPOSE
        // IT.
        binder.handleBody(obj, fixtureDef, body);
        body.createFixture(fixtureDef).setUserData(obj);
        fixtureDef.shape.dispose();
        ((PhysicsObject)obj.sprite).getProperties().put("body", body);
        ((PhysicsObject)obj.sprite).getProperties().put("type", type);
        if (type == 800) playerBody = body;
        // THE COUNT GOES UP ON EVERY BODY CREATED AND DOWN IN RETIRE.
        counter.increment(type);
    }

    /* GETTER

     */

    public final Player getPlayer() {
        // THROWS CLASSCASTEXCEPTION IF THE START POINT'S SPRITE IS NOT A PLAYER.
        return (Player)level.startPoint.sprite;
    }

    // BODY MANAGER

    @Override
    public final void dispose() {
        // BACKWARDS, SINCE RETIRE REMOVES ENTRIES FROM THE LIST
        for (int i = level.objects.size() - 1; i >= 0; i--) retire(level.objects.get(i), 1);
        // THE KEYS ARE COPIED INTO AN ARRAY; EACH TYPE'S QUEUE IS THEN POLLED UNTIL IT IS EMPTY.
        int[] types = new int[cache.queues.size()];
        int next = 0;
        for (Map.Entry<Integer, Queue<MapObject>> queue : cache.queues.entrySet())
            types[next++] = queue.getKey();
        for (int i = 0; i < types.length; i++) {
            int type = types[i];
            MapObject entry;
            do {
                entry = cache.poll(type);
                // POOLED OBJECTS STILL HOLD THEIR "BODY" PROPERTY, SO REASON 1 DESTROYS EACH
                // REMAINING BODY.
                if (entry != null) retire(entry, 1);
            } while (entry != null) ;
        }
    }
}
