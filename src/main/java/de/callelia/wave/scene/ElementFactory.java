/*
 * Turns a map's numeric object code and its parameter string into a newly built sprite through one
 * switch, so every call yields a new instance and nothing is cached or shared between calls. Codes
 * 400–448 (without 419), 700–734, 800–805 and 850–899 build game classes from several packages.
 * Codes 901, 905–930, 1000–1006 and 1020 build plain AnimatedSprite backgrounds from an image path
 * and a size. Any code without a case label, such as 419 or 950, returns null. The stored
 * GameScreen reaches only two constructors.
 */
package de.callelia.wave.scene;

import com.game.engine.graphics.sprite.AnimatedSprite;

import de.callelia.wave.core.GameScreen;
import de.callelia.wave.entity.AlienPlatform;
import de.callelia.wave.entity.FallingStone;
import de.callelia.wave.enemies.Boss1Enemy;
import de.callelia.wave.entity.GlareMonkey;
import de.callelia.wave.entity.GunCollectible;
import de.callelia.wave.entity.Bullet;
import de.callelia.wave.entity.Heart;
import de.callelia.wave.entity.ShooterEnemy;
import de.callelia.wave.entity.BigJumpPad;
import de.callelia.wave.entity.Trampoline;
import de.callelia.wave.entity.JungleMask;
import de.callelia.wave.entity.KeyCollectible;
import de.callelia.wave.entity.Door;
import de.callelia.wave.entity.DoorLock;
import de.callelia.wave.entity.VillainMagic;
import de.callelia.wave.entity.MonkeyHive;
import de.callelia.wave.entity.HorizontalPlatform;
import de.callelia.wave.entity.RotatingPlatform;
import de.callelia.wave.entity.VerticalPlatform;
import de.callelia.wave.entity.NoRocketBeltZone;
import de.callelia.wave.entity.NoWeaponZone;
import de.callelia.wave.entity.Pearl;
import de.callelia.wave.entity.PearlDoor;
import de.callelia.wave.entity.Pile;
import de.callelia.wave.entity.PileTop;
import de.callelia.wave.entity.Player;
import de.callelia.wave.entity.PrisonerSpawner;
import de.callelia.wave.entity.JungleRope;
import de.callelia.wave.entity.Rope;
import de.callelia.wave.entity.RocketBeltPickup;
import de.callelia.wave.entity.WarningSign;
import de.callelia.wave.entity.InfoSign;
import de.callelia.wave.entity.NextSign;
import de.callelia.wave.entity.SignUpRight;
import de.callelia.wave.entity.SkipLevelSign;
import de.callelia.wave.entity.Bullet2;
import de.callelia.wave.entity.SlimeDrop;
import de.callelia.wave.entity.Spark;
import de.callelia.wave.entity.StarParticle;
import de.callelia.wave.entity.Statue;
import de.callelia.wave.entity.Statue2;
import de.callelia.wave.entity.Bullet3;
import de.callelia.wave.entity.SuperBall;
import de.callelia.wave.entity.GreenSwitch;
import de.callelia.wave.entity.BlueSwitch;
import de.callelia.wave.entity.WaterSwitch;
import de.callelia.wave.entity.GatedObject;
import de.callelia.wave.entity.BlueTeleporter;
import de.callelia.wave.entity.GreenTeleporter;
import de.callelia.wave.entity.RedTeleporter;
import de.callelia.wave.items.ClockPickup;
import de.callelia.wave.entity.SmallCannonBall;
import de.callelia.wave.entity.Torch;
import de.callelia.wave.entity.CannonBall;
import de.callelia.wave.entity.Whale;
import de.callelia.wave.enemies.TrashDude;
import de.callelia.wave.enemies.TrollBox;
import de.callelia.wave.enemies.Turtle;
import de.callelia.wave.enemies.MonkeyEnemy;
import de.callelia.wave.enemies.MummyEnemy;
import de.callelia.wave.enemies.DudeEnemy;
import de.callelia.wave.entity.BeachBall;
import de.callelia.wave.entity.Bullet4;
import de.callelia.wave.entity.BulletPack;
import de.callelia.wave.entity.TimedBullet;
import de.callelia.wave.entity.TimedBulletPack;
import de.callelia.wave.entity.Depot;
import de.callelia.wave.entity.SmallCannonBall2;
import de.callelia.wave.entity.Statue1;
import de.callelia.wave.entity.Statue22;
import de.callelia.wave.entity.Statue3;
import de.callelia.wave.entity.FallingStone2;
import de.callelia.wave.scene.api.ImageFactory;

/**
 * The only state is the screen reference given at construction, and createImage keeps nothing
 * between calls.
 */
public final class ElementFactory implements ImageFactory {

	/**
	 * Read only for Quicksand (423) and Waterfall (436); every other constructor here is built
	 * without it.
	 */
	private GameScreen gameScreen;

	/**
	 * The screen is stored as given, with no null check, and is read only when code 423 or 436 is
	 * requested.
	 */
	public ElementFactory(GameScreen screen) {
		this.gameScreen = screen;
	}
	
	/**
	 * The param string is forwarded unchanged to constructors that take one and dropped by the
	 * rest, e.g. 701 FallingStone2 ignores it while 703 MummyEnemy receives it; a null param is
	 * passed straight through.
	 */
	@Override
	public final AnimatedSprite createImage(int type, String param) {
		AnimatedSprite mapSprite = null;

		// Case labels are not in numeric order, since the 400 band follows the 800s, but the
		// switch matches on the value, so their order has no effect; every case ends in break, so
		// none falls through.
		switch (type) {
		case 700:
			mapSprite = new Bullet2(param);
			break;
		case 701:
			mapSprite = new FallingStone2();
			break;
		case 702:
			mapSprite = new FallingStone();
			break;
		case 703:
			mapSprite = new MummyEnemy(param);
			break;
		// Ball wraps another sprite that is built on the spot; its first argument is true here and
		// at 705 and 867, and false only at 864, which holds a Coin.
		case 704:
			mapSprite = new de.callelia.wave.items.Ball(true,
					new de.callelia.wave.items.RedCoin());
			break;
		case 705:
			mapSprite = new de.callelia.wave.items.Ball(true,
					new de.callelia.wave.items.BadCoin());
			break;
		case 706:
			mapSprite = new de.callelia.wave.enemies.VoltonEnemy(param);
			break;
		case 707:
			mapSprite = new de.callelia.wave.enemies.BonieEnemy(param);
			break;
		case 708:
			// Bubble is given a content sprite: a KeyCollectible here, a Coin at 861 and a Heart
			// at 863, each newly built on every call.
			mapSprite = new de.callelia.wave.entity.Bubble(new KeyCollectible());
			break;
		case 709:
			mapSprite = new PearlDoor();
			break;
		case 710:
			mapSprite = new Depot();
			break;
		case 711:
			mapSprite = new SmallCannonBall2();
			break;
		case 712:
			mapSprite = new Rope(param);
			break;
		case 713:
			mapSprite = new MonkeyEnemy(param);
			break;
		case 714:
			// Same class as 727, and only the boolean differs: true here and false there, with the
			// map parameter read by neither.
			mapSprite = new de.callelia.wave.enemies.CaterpillarEnemy(true);
			break;
		case 715:
			mapSprite = new SlimeDrop();
			break;
		case 716:
			mapSprite = new de.callelia.wave.enemies.JumpingFrogEnemy(param);
			break;
		case 717:
			mapSprite = new de.callelia.wave.enemies.CactussyEnemy();
			break;
		case 718:
			mapSprite = new de.callelia.wave.enemies.AlienEnemy(param);
			break;
		case 719:
			// Boss1Enemy, like 720, 725, 726 and 730, takes no arguments, so param is ignored for
			// all of them.
			mapSprite = new Boss1Enemy();
			break;
		case 720:
			mapSprite = new de.callelia.wave.enemies.Villain();
			break;
		case 721:
			mapSprite = new de.callelia.wave.enemies.KakaduEnemy(param);
			break;
		case 722:
			// VillainMagic always gets a fixed string, "float" here, "left" at 732 and "right" at
			// 733, so the map parameter is never read for it.
			mapSprite = new VillainMagic("float");
			break;
		case 723:
			mapSprite = new JungleRope(param);
			break;
		case 724:
			mapSprite = new WaterSwitch(param);
			break;
		case 725:
			mapSprite = new de.callelia.wave.enemies.MagicBoss();
			break;
		case 726:
			mapSprite = new de.callelia.wave.enemies.Boss3Enemy();
			break;
		case 727:
			mapSprite = new de.callelia.wave.enemies.CaterpillarEnemy(false);
			break;
		case 728:
			mapSprite = new CannonBall();
			break;
		case 729:
			mapSprite = new de.callelia.wave.enemies.HelmetFlity(param);
			break;
		case 730:
			mapSprite = new de.callelia.wave.enemies.VillainBoss();
			break;
		case 731:
			mapSprite = new Spark(param);
			break;
		case 732:
			mapSprite = new VillainMagic("left");
			break;
		case 733:
			mapSprite = new VillainMagic("right");
			break;
		case 734:
			mapSprite = new de.callelia.wave.enemies.RokkoEnemy(param);
			break;
		case 800:
			// Player from the entity package; 883 builds the PlayerFigure class of the players
			// package instead.
			mapSprite = new Player(param);
			break;
		case 801:
			// Crate from the entity package; 859 builds items.LaunchedCrate, which is
			// a different class.
			mapSprite = new de.callelia.wave.entity.Crate(param);
			break;
		case 802:
			// CrateParticle takes param just as the entity Crate of 801 does.
			mapSprite = new de.callelia.wave.entity.CrateParticle(param);
			break;
		case 803:
			mapSprite = new BeachBall();
			break;
		case 804:
			// Stone is taken from the entities package, not from the entity package used by most
			// of the codes around it.
			mapSprite = new de.callelia.wave.entities.Stone();
			break;
		case 805:
			mapSprite = new HorizontalPlatform(param);
			break;

		// Codes 806–849 have no case and yield null; the band resumes here at 850.
		case 850:
			mapSprite = new de.callelia.wave.enemies.FlityEnemy(param);
			break;
		case 851:
			mapSprite = new TrollBox();
			break;
		case 852:
			mapSprite = new Bullet3(param);
			break;
		case 853:
			mapSprite = new de.callelia.wave.enemies.ThrowingFlity(param);
			break;
		case 854:
			mapSprite = new Trampoline();
			break;
		case 855:
			mapSprite = new Bullet(param);
			break;
		case 856:
			mapSprite = new Turtle(param);
			break;
		case 857:
			mapSprite = new TrashDude(param);
			break;
		case 858:
			mapSprite = new de.callelia.wave.enemies.JackEnemy(param);
			break;
		case 859:
			// Not the same Crate as 801: the crate fired in the crate bonus.
			mapSprite = new de.callelia.wave.items.LaunchedCrate(param);
			break;
		case 860:
			mapSprite = new de.callelia.wave.entity.Cannon();
			break;
		case 861:
			// The wrapped Coin gets an empty string instead of param, as at 410 and 864, whereas
			// code 400 passes param to Coin.
			mapSprite = new de.callelia.wave.entity.Bubble(new de.callelia.wave.entity.Coin(""));
			break;
		case 862:
			mapSprite = new BlueSwitch(param);
			break;
		case 863:
			mapSprite = new de.callelia.wave.entity.Bubble(new Heart());
			break;
		case 864:
			mapSprite = new de.callelia.wave.items.Ball(false, new de.callelia.wave.entity.Coin(""));
			break;
		case 865:
			mapSprite = new de.callelia.wave.items.BoxObstacle();
			break;
		case 866:
			mapSprite = new de.callelia.wave.items.DiamondObstacle();
			break;
		case 867:
			mapSprite = new de.callelia.wave.items.Ball(true, new ClockPickup());
			break;
		case 868:
			mapSprite = new Whale();
			break;
		case 869:
			mapSprite = new de.callelia.wave.entities.BreakingBrick(param);
			break;
		case 870:
			mapSprite = new de.callelia.wave.entities.BrickDebris();
			break;
		case 871:
			mapSprite = new de.callelia.wave.enemies.ScorpionEnemy(param);
			break;
		case 872:
			mapSprite = new DudeEnemy(param);
			break;
		case 873:
			mapSprite = new StarParticle(param);
			break;
		case 874:
			mapSprite = new RotatingPlatform();
			break;
		case 875:
			mapSprite = new de.callelia.wave.enemies.StompguyEnemy();
			break;
		case 876:
			mapSprite = new de.callelia.wave.entity.Boat(param);
			break;
		case 877:
			mapSprite = new VerticalPlatform(param);
			break;
		case 878:
			mapSprite = new de.callelia.wave.enemies.RifleberryEnemy();
			break;
		case 879:
			mapSprite = new de.callelia.wave.entity.Bullet5(param);
			break;
		case 880:
			mapSprite = new Door();
			break;
		case 881:
			mapSprite = new de.callelia.wave.enemies.RockboxEnemy();
			break;
		case 882:
			mapSprite = new de.callelia.wave.entity.LaunchedCannonball(param);
			break;
		case 883:
			// A placeholder figure, a different class from the Player of code 800.
			mapSprite = new de.callelia.wave.players.PlayerFigure();
			break;
		case 884:
			mapSprite = new de.callelia.wave.enemies.SnakeEnemy(param);
			break;
		case 885:
			mapSprite = new de.callelia.wave.entity.Flame(param);
			break;
		case 886:
			mapSprite = new de.callelia.wave.entities.BrickWall();
			break;
		case 887:
			// The brick number is the code minus 886: 887 gives 1 and 890 gives 4, across four
			// consecutive cases.
			mapSprite = new de.callelia.wave.entities.SandstoneBrick(1);
			break;
		case 888:
			mapSprite = new de.callelia.wave.entities.SandstoneBrick(2);
			break;
		case 889:
			mapSprite = new de.callelia.wave.entities.SandstoneBrick(3);
			break;
		case 890:
			mapSprite = new de.callelia.wave.entities.SandstoneBrick(4);
			break;
		case 891:
			// Sandstone comes from the players package, not from the entities package of the
			// SandstoneBrick codes just above it.
			mapSprite = new de.callelia.wave.players.Sandstone();
			break;
		case 892:
			mapSprite = new ShooterEnemy();
			break;
		case 893:
			mapSprite = new SmallCannonBall(param);
			break;
		case 894:
			mapSprite = new GreenSwitch(param);
			break;
		case 895:
			// AlienPlatform from the entity package; 896 builds the class of the same name in
			// the players package.
			mapSprite = new AlienPlatform();
			break;
		case 896:
			mapSprite = new de.callelia.wave.players.AlienPlatform();
			break;
		case 897:
			mapSprite = new de.callelia.wave.enemies.SpikedFlity(param);
			break;
		case 898:
			mapSprite = new DoorLock(param);
			break;
		case 899:
			mapSprite = new de.callelia.wave.enemies.DozyEnemy(param);
			break;

		// Codes 400–418 begin here; 419 has no case, so it returns null.
		case 400:
			mapSprite = new de.callelia.wave.entity.Coin(param);
			break;
		case 401:
			mapSprite = new Pile();
			break;
		case 402:
			mapSprite = new NextSign();
			break;
		case 403:
			mapSprite = new de.callelia.wave.entity.LuckyGlass();
			break;
		case 404:
			mapSprite = new GunCollectible();
			break;
		case 405:
			mapSprite = new de.callelia.wave.entities.Flower1();
			break;
		case 406:
			mapSprite = new de.callelia.wave.entities.Flower2();
			break;
		case 407:
			mapSprite = new GlareMonkey();
			break;
		case 408:
			mapSprite = new NoWeaponZone();
			break;
		case 409:
			mapSprite = new NoWeaponZone();
			// Same class as 408, but facing is set to -1 after construction, while 408 keeps the
			// value NoWeaponZone gives it.
			mapSprite.facing = -1;
			break;
		case 410:
			// GatedObject wraps a new Coin built with an empty string, the same inner Coin that
			// the Bubble of 861 holds.
			mapSprite = new GatedObject(new de.callelia.wave.entity.Coin(""));
			break;
		case 411:
			mapSprite = new Heart();
			break;
		case 412:
			mapSprite = new Torch(param);
			break;
		case 413:
			mapSprite = new SignUpRight(param);
			break;
		case 414:
			mapSprite = new Bullet4();
			break;
		case 415:
			mapSprite = new KeyCollectible();
			break;
		case 416:
			// WaterPlants is the only class this factory takes from the scenery package.
			mapSprite = new de.callelia.wave.scenery.WaterPlants();
			break;
		case 417:
			// SwitchedCoin and RotatedCoins (417, 418) come from the players package, unlike the
			// entity Coin built at 400.
			mapSprite = new de.callelia.wave.players.SwitchedCoin();
			break;
		case 418:
			mapSprite = new de.callelia.wave.players.RotatedCoins();
			break;

		case 420:
			mapSprite = new RedTeleporter();
			break;
		case 421:
			mapSprite = new GreenTeleporter();
			break;
		case 422:
			mapSprite = new BlueTeleporter();
			break;
		case 423:
			// One of only two cases, with 436, that hand the constructor the stored gameScreen
			// along with param.
			mapSprite = new de.callelia.wave.entities.Quicksand(param, this.gameScreen);
			break;
		case 424:
			mapSprite = new RocketBeltPickup();
			break;
		case 425:
			mapSprite = new Statue1();
			break;
		case 426:
			mapSprite = new Statue22();
			break;
		case 427:
			mapSprite = new Statue3();
			break;
		case 428:
			mapSprite = new InfoSign(param);
			break;
		case 429:
			mapSprite = new Statue();
			break;
		case 430:
			mapSprite = new BulletPack();
			break;
		case 431:
			mapSprite = new Statue2();
			break;
		case 432:
			mapSprite = new PileTop();
			break;
		case 433:
			mapSprite = new WarningSign();
			break;
		case 434:
			mapSprite = new SuperBall();
			break;
		case 435:
			mapSprite = new NoRocketBeltZone();
			break;
		case 436:
			mapSprite = new de.callelia.wave.entities.Waterfall(param, this.gameScreen);
			break;
		case 437:
			mapSprite = new JungleMask();
			break;
		case 438:
			// Pearl's argument is the code minus 437, so 438, 439 and 440 map to 1, 2 and 3.
			mapSprite = new Pearl(1);
			break;
		case 439:
			mapSprite = new Pearl(2);
			break;
		case 440:
			mapSprite = new Pearl(3);
			break;
		case 441:
			mapSprite = new de.callelia.wave.entities.Tree();
			break;
		case 442:
			mapSprite = new BigJumpPad();
			break;
		case 443:
			mapSprite = new TimedBullet();
			break;
		case 444:
			mapSprite = new TimedBulletPack();
			break;
		case 445:
			// PrisonerSpawner gets the code minus 445: 0 for 445 and 1 for 446.
			mapSprite = new PrisonerSpawner(0);
			break;
		case 446:
			mapSprite = new PrisonerSpawner(1);
			break;
		case 447:
			mapSprite = new MonkeyHive();
			break;
		case 448:
			mapSprite = new SkipLevelSign();
			break;

		// Each background code builds a bare AnimatedSprite from an image path under data/ and a
		// size. The size matches the number in the file name, e.g. 192 for bg_tree1_192.png, and
		// the two cactus images, which carry no number, get 128.
		case 901:
			mapSprite = new AnimatedSprite("data/bg_tree1_192.png", 192);
			break;
		// Codes 902–904 have no case and return null.
		case 905:
			mapSprite = new AnimatedSprite("data/bg_flag_512.png", 512);
			break;
		case 906:
			mapSprite = new AnimatedSprite("data/bg_sand_hills_512.png", 512);
			// offsetX is set only in some background cases, with values from 40 to 680; the rest
			// keep what AnimatedSprite's constructor leaves in the field.
			mapSprite.offsetX = 316;
			break;
		case 907:
			mapSprite = new AnimatedSprite("data/bg_cubes_256.png", 256);
			break;
		case 908:
			mapSprite = new AnimatedSprite("data/bg_cube_256.png", 256);
			break;
		case 909:
			mapSprite = new AnimatedSprite("data/bg_cube_gray_256.png", 256);
			mapSprite.offsetX = 40;
			break;
		case 910:
			mapSprite = new AnimatedSprite("data/bg_grass_hills_512.png", 512);
			mapSprite.offsetX = 290;
			break;
		case 911:
			mapSprite = new AnimatedSprite("data/bg_house1_256.png", 256);
			break;
		case 912:
			mapSprite = new AnimatedSprite("data/bg_bush1_256.png", 256);
			mapSprite.offsetX = 198;
			break;
		case 913:
			mapSprite = new AnimatedSprite("data/bg_tree2_256.png", 256);
			break;
		case 914:
			mapSprite = new AnimatedSprite("data/bg_bush2_256.png", 256);
			mapSprite.offsetX = 198;
			break;
		case 915:
			mapSprite = new AnimatedSprite("data/bg_bush3_128.png", 128);
			mapSprite.offsetX = 70;
			break;
		case 916:
			mapSprite = new AnimatedSprite("data/bg_house2_256.png", 256);
			mapSprite.offsetX = 80;
			break;
		case 917:
			mapSprite = new AnimatedSprite("data/bg_bush4_512.png", 512);
			mapSprite.offsetX = 280;
			break;
		case 918:
			mapSprite = new AnimatedSprite("data/bg_stones1_512.png", 512);
			mapSprite.offsetX = 360;
			break;
		case 919:
			mapSprite = new AnimatedSprite("data/bg_dessert_hills1_512.png",
					512);
			mapSprite.offsetX = 300;
			break;
		case 920:
			mapSprite = new AnimatedSprite("data/bg_dessert_cactus1.png", 128);
			break;
		case 921:
			mapSprite = new AnimatedSprite("data/bg_dessert_cactus2.png", 128);
			break;
		case 922:
			mapSprite = new AnimatedSprite("data/bg_dessert_hills2_512.png",
					512);
			mapSprite.offsetX = 330;
			break;
		case 923:
			mapSprite = new AnimatedSprite("data/bg_dessert_hills3_512.png",
					512);
			mapSprite.offsetX = 330;
			break;
		case 924:
			mapSprite = new AnimatedSprite("data/bg_dessert_hills4_1024.png",
					1024);
			mapSprite.offsetX = 680;
			break;
		case 925:
			mapSprite = new AnimatedSprite("data/bg_hut_256.png", 256);
			mapSprite.offsetX = 50;
			break;
		case 926:
			mapSprite = new AnimatedSprite("data/bg_vulcan_1024.png", 1024);
			mapSprite.offsetX = 50;
			break;
		case 927:
			mapSprite = new AnimatedSprite("data/bg_mask_512.png", 512);
			mapSprite.offsetX = 50;
			break;
		case 928:
			mapSprite = new AnimatedSprite("data/bg_stonieTemple_512.png", 512);
			mapSprite.offsetX = 50;
			break;
		case 929:
			mapSprite = new AnimatedSprite(
					"data/bg_stonieTempleBroken_512.png", 512);
			mapSprite.offsetX = 50;
			break;
		case 930:
			mapSprite = new AnimatedSprite("data/bg_dessert_stone_256.png",
					256);
			mapSprite.offsetX = 50;
			break;
		// After 930 the codes jump to 1000–1006 and then to 1020 alone, so 931–999 and 1007–1019
		// give null.
		case 1000:
			mapSprite = new AnimatedSprite("data/bg_island1_512.png", 512);
			mapSprite.offsetX = 222;
			break;
		case 1001:
			mapSprite = new AnimatedSprite("data/bg_mountain2_512.png", 512);
			mapSprite.offsetX = 66;
			break;
		case 1002:
			mapSprite = new AnimatedSprite("data/bg_tree1far_128.png", 128);
			break;
		case 1003:
			mapSprite = new AnimatedSprite("data/bg_mountain1_512.png", 512);
			mapSprite.offsetX = 280;
			break;
		case 1004:
			mapSprite = new AnimatedSprite("data/bg_tower_512.png", 512);
			break;
		case 1005:
			mapSprite = new AnimatedSprite("data/bg_house1far_128.png", 128);
			break;
		case 1006:
			mapSprite = new AnimatedSprite("data/bg_stonehill1_512.png", 512);
			mapSprite.offsetX = 200;
			break;
			
		case 1020:
			mapSprite = new AnimatedSprite("data/bg_dessert_pyramide_1024.png", 1024);
			mapSprite.offsetX = 612;
			break;
		}
		// mapSprite stays null when no case matched, so callers get null for any unknown code
		// rather than an exception.
		return mapSprite;
	}

}
