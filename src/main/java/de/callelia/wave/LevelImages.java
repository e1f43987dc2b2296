/*
 * Builds the ordered list of image file paths needed to play one level, using fixed path tables
 * held as private static arrays. getLevelImagePaths picks the table for the requested level and
 * chains concat calls to append the tables shared by every level. It ends the list with a tileset
 * path built from the level number. concat copies two arrays into a fresh one, so each call
 * returns a new array and callers never hold a reference to the static tables themselves. Nothing
 * is written after class load; the tables are only read.
 */
package de.callelia.wave;

/**
 * All members are static, so callers use the class directly and never need an instance of it.
 */
public final class LevelImages
{

    // level 1 assets
    private final static String[] level1 = {
        "data/bg_bush1_256.png",
        "data/bg_bush2_256.png",
        "data/bg_bush3_128.png",
        "data/bg_bush4_512.png",
        "data/bg_flag_512.png",
        "data/bg_cube_gray_256.png",
        "data/bg_cube_256.png",
        "data/bg_cubes_256.png",
        "data/bg_flag_512.png",
        "data/bg_grass_hills_512.png",
        "data/bg_sand_hills_512.png",
        "data/bg_stones1_512.png",
        "data/bg_tower_512.png",
        "data/bg_house1_256.png",
        "data/bg_house2_256.png",
        "data/bg_house1far_128.png",
        "data/bg_island1_512.png",
        "data/bg_mountain1_512.png",
        "data/bg_mountain2_512.png",
        "data/bg_tree2_256.png",
        "data/bg_tree1_192.png",
        "data/bg_tree1far_128.png",
        "data/bg_hut_256.png" };

    // level 2 (dessert) assets
    private final static String[] level2 = {
        "data/bg_dessert_cactus1.png",
        "data/bg_dessert_cactus2.png",
        "data/bg_dessert_hills1_512.png",
        "data/bg_dessert_hills2_512.png",
        "data/bg_dessert_hills3_512.png",
        "data/bg_dessert_hills4_1024.png",
        "data/bg_dessert_pyramide_1024.png",
        "data/bg_dessert_stone_256.png",
        "data/bg_tree1_192.png",
        "data/bg_tree1far_128.png" };

    // level 3 (jungle) assets
    private final static String[] level3 = {
        "data/dynamic_jungle_fb0.png",
        "data/dynamic_jungle_fb1.png",
        "data/dynamic_jungle_fb2.png",
        "data/dynamic_jungle_fb3.png",
        "data/dynamic_jungle_tb0.png",
        "data/dynamic_jungle_tb1.png",
        "data/dynamic_jungle_tb2.png",
        "data/dynamic_jungle_tb3.png",
        "data/dynamic_jungle_tb4.png",
        "data/dynamic_jungle_tb5.png",
        "data/dynamic_jungle_tf0.png",
        "data/dynamic_jungle_tf1.png",
        "data/dynamic_jungle_tf2.png",
        "data/dynamic_jungle_tf3.png",
        "data/dynamic_jungle_tf4.png",
        "data/dynamic_jungle_tf5.png",
        "data/dynamic_jungle_tf6.png",
        "data/dynamic_jungle_tf7.png",
        "data/dynamic_jungle_tf8.png",
        "data/dynamic_jungle_tf9.png",
        "data/dynamic_jungle_tf10.png",
        "data/dynamic_jungle_tf11.png",
        "data/bg_stonieTemple_512.png",
        "data/bg_stonieTempleBroken_512.png",
        "data/bg_mask_512.png" };

    // level 4 assets
    private final static String[] level4 = {
        "data/bg_stonehill1_512.png",
        "data/bg_stones1_512.png",
        "data/bg_tree1_192.png",
        "data/bg_tree1far_128.png" };

    // all levels
    private final static String[] hudImages = {
        "data/label_50coins.png",
        "data/hmi_bonus_icon4_256.png",
        "data/hmi_bonus_icon0_256.png",
        "data/hmi_bonus_icon1_256.png",
        "data/hmi_bonus_icon2_256.png",
        "data/hmi_bonus_icon3_256.png",
        "data/hmi_bullets_64.png",
        "data/hmi_back_192.png",
        "data/hmi_ball_192.png",
        "data/hmi_crate_192.png",
        "data/hmi_jump_192.png",
        "data/hmi_left_192.png",
        "data/hmi_repeat_192.png",
        "data/hmi_right_192.png",
        "data/hmi_shot_192.png",
        "data/hmi_clock_64.png",
        "data/hmi_coins_64.png",
        "data/hmi_monkey_64.png",
        "data/hmi_heart_64.png",
        "data/hmi_hiscore_256.png",
        "data/hmi_hiscorebg_256.png",
        "data/label_badluck.png",
        "data/label_bonus_left.png",
        "data/label_bonus_right.png",
        "data/font_numerics1.png",
        "data/hmi_power_128.png",
        "data/hmi_power_fill_128.png",
        "data/hmi_target_48.png",
        "data/hmi_info_1024.png",
        "data/hmi_info_bonus1_1024.png",
        "data/hmi_pause_1024.png",
        "data/hmi_pause_continue_256.png",
        "data/hmi_pause_leave_256.png",
        "data/hmi_pearlblue_48.png",
        "data/hmi_pearlgreen_48.png",
        "data/hmi_pearlred_48.png",
        "data/hmi_key_48.png",
        "data/hmi_bonusworld.png" };

    // all levels
    private final static String[] objectImages = {
        "data/help_touch_stone_1024.png",
        "data/dynamic_alien_128.png",
        "data/dynamic_alienplatform_128.png",
        "data/dynamic_alienplatform_placeholder_128.png",
        "data/dynamic_beachball_128.png",
        "data/dynamic_beachball_glare_128.png",
        "data/dynamic_boat_256.png",
        "data/dynamic_boss1_256_anim.png",
        "data/dynamic_boss2_128_anim.png",
        "data/dynamic_boss3_128_anim.png",
        "data/dynamic_brick_128_anim.png",
        "data/dynamic_brickpart1_16.png",
        "data/dynamic_brickpart2_16.png",
        "data/dynamic_bubble_96.png",
        "data/dynamic_cball_64.png",
        "data/dynamic_cball_small_64.png",
        "data/dynamic_cannon_foot_128.png",
        "data/dynamic_cannon_head_128.png",
        "data/dynamic_caterpillar_64_anim.png",
        "data/dynamic_chain_32.png",
        "data/dynamic_clock_64.png",
        "data/dynamic_coin_64_anim.png",
        "data/dynamic_coinred_64_anim.png",
        "data/dynamic_coinbad_64.png",
        "data/dynamic_rotatedcoins_96.png",
        "data/dynamic_switchedcoin_64.png",
        "data/dynamic_crate_64.png",
        "data/dynamic_crate_48.png",
        "data/dynamic_crate_particle1_32.png",
        "data/dynamic_crate_particle2_32.png",
        "data/dynamic_crate_particle3_32.png",
        "data/dynamic_depot_128_anim.png",
        "data/dynamic_door_256.png",
        "data/dynamic_doorlock_256.png",
        "data/dynamic_doorlockleft_256.png",
        "data/dynamic_doorpearls_256.png",
        "data/dynamic_dozy_64_anim.png",
        "data/dynamic_fallingstone1_128.png",
        "data/dynamic_fallingstone2_128.png",
        "data/dynamic_fallingstone3_128.png",
        "data/dynamic_fallingstonepar1_32.png",
        "data/dynamic_fallingstonepar2_32.png",
        "data/dynamic_fish1_32_anim.png",
        "data/dynamic_flame_64_anim.png",
        "data/dynamic_flamebold_64_anim.png",
        "data/dynamic_flity_64_anim.png",
        "data/dynamic_throwing_flity_64_anim.png",
        "data/dynamic_flity_spikes_128_anim.png",
        "data/dynamic_flower2_128.png",
        "data/dynamic_flower1_128.png",
        "data/dynamic_jack_64_anim.png",
        "data/dynamic_glare_96.png",
        "data/dynamic_glare_64.png",
        "data/dynamic_glare_128.png",
        "data/dynamic_monkey_64.png",
        "data/dynamic_gun_64.png",
        "data/dynamic_bullet_64.png",
        "data/dynamic_bullet_pack_64.png",
        "data/dynamic_bullet2_16.png",
        "data/dynamic_heart_64.png",
        "data/dynamic_helmet1_64.png",
        "data/dynamic_jumpbox_64_anim.png",
        "data/dynamic_jumpbox_128_anim.png",
        "data/dynamic_junglechain_32.png",
        "data/dynamic_junglemask_256.png",
        "data/dynamic_junglerope_64.png",
        "data/dynamic_jumpingFrog_64_anim.png",
        "data/dynamic_kakadu_64_anim.png",
        "data/dynamic_cactussy_128_anim.png",
        "data/dynamic_key_64.png",
        "data/dynamic_mumy_128_anim.png",
        "data/dynamic_monkey_128_anim.png",
        "data/dynamic_monkey_hive_256.png",
        "data/none64.png",
        "data/none32.png",
        "data/none.png",
        "data/dynamic_obstacle1_64.png",
        "data/dynamic_obstacle2_64.png",
        "data/dynamic_pearlred_64.png",
        "data/dynamic_pearlgreen_64.png",
        "data/dynamic_pearlblue_64.png",
        "data/dynamic_pile_96.png",
        "data/dynamic_piletop_96.png",
        "data/dynamic_platformh_128.png",
        "data/dynamic_platformv_256.png",
        "data/dynamic_player_128_anim2.png",
        "data/dynamic_prisoners_128_anim.png",
        "data/dynamic_player_128.png",
        "data/dynamic_light_128.png",
        "data/dynamic_quicksand_256.png",
        "data/dynamic_quicksandbg_256.png",
        "data/dynamic_waterfall_256.png",
        "data/dynamic_waterfallbg_256.png",
        "data/dynamic_waterfallpart_64.png",
        "data/dynamic_rifleberry_64_anim.png",
        "data/dynamic_rifleberry_hand_256_anim.png", "data/dynamic_rockbox_128_anim.png",
        "data/dynamic_rocket_belt_collectible_64.png", "data/dynamic_rocket_belt_64_anim.png",
        "data/dynamic_rope_64.png",
        "data/dynamic_glass_of_luck_128.png",
        "data/dynamic_bonus_glare_256.png",
        "data/dynamic_rokko_128_anim.png",
        "data/dynamic_sandstone_brick1.png",
        "data/dynamic_sandstone_brick2.png",
        "data/dynamic_sandstone_brick3.png",
        "data/dynamic_sandstone_brick4.png",
        "data/dynamic_scorpion_128_anim.png",
        "data/dynamic_next_128.png",
        "data/dynamic_noweapon_128.png",
        "data/dynamic_norocketbelt_128.png",
        "data/dynamic_sign_up_right_128.png",
        "data/dynamic_info_128.png",
        "data/dynamic_warning_128.png",
        "data/dynamic_waterlevel_128.png",
        "data/dynamic_skiplevel_96.png",
        "data/dynamic_bullet3_32.png", "data/dynamic_slimedrop_32.png",
        "data/dynamic_snake_128_anim.png",
        "data/dynamic_dude1_128_anim.png", "data/dynamic_star_particle_32.png",
        "data/dynamic_spark_32.png", "data/dynamic_statue1_256.png", "data/dynamic_statue2_256.png",
        "data/dynamic_statue3_64.png", "data/dynamic_statue3_light_256.png",
        "data/dynamic_statue4_64.png", "data/dynamic_statue5_256.png",
        "data/dynamic_stompguy_128_anim.png", "data/dynamic_stone_64.png",
        "data/dynamic_stone2_96.png", "data/dynamic_bullet1_16.png", "data/dynamic_superball_64.png",
        "data/dynamic_switch_blue_64_anim.png",
        "data/dynamic_switch_green_64_anim.png",
        "data/dynamic_switch_water_64_anim.png",
        "data/dynamic_teleblue_128_anim.png",
        "data/dynamic_telegreen_128_anim.png",
        "data/dynamic_telered_128_anim.png",
        "data/dynamic_torch_128_anim.png", "data/dynamic_torchwood_64.png",
        "data/dynamic_torch_light_256.png", "data/dynamic_trashdude_96_anim.png",
        "data/dynamic_trollbox_64_anim.png", "data/dynamic_turtle_64_anim.png",
        "data/dynamic_volton_128_anim.png", "data/dynamic_villain_128_anim.png",
        "data/dynamic_villainmagic_128.png", "data/dynamic_bonie_128_anim.png",
        "data/dynamic_waterplant1.png",
        "data/dynamic_waterplant2.png",
        "data/dynamic_waterplant3.png",
        "data/dynamic_waterplant5.png",
        "data/dynamic_waterplant6.png",
        "data/dynamic_waterplant7.png",
        "data/dynamic_whale_256_anim.png",
        "data/white32.png",
        "data/water.png",
        "data/waterdummy.png" };

    // all levels
    private final static String[] skyImages = {
        "data/cloud_1_256.png",
        "data/cloud_2_256.png",
        "data/cloud_3_256.png",
        "data/cloud_4_256.png",
        "data/cloud_dark_1_512.png",
        "data/cloud_dark_2_512.png",
        "data/dynamic_raindrop_16.png",
        "data/star_64.png",
        "data/sun_512.png",
        "data/moon_512.png" };



    /**
     * Returns every image path for one level in a fixed order: the level's own table, then
     * hudImages, objectImages, skyImages, and last the tileset. Its length is the level table's length +
     * 38 + objectImages.length + 10 + 1. For level 4 that is 4 + 38 + objectImages.length + 11.
     */
    public static String[] getLevelImagePaths(int level)
    {
        // Holds the level-specific table chosen by the switch below; it ends up at the front of
        // the result, ahead of the shared HUD, object and sky images.
        String[] levelX;
        // Only levels 1 to 4 have a table of their own; any other value falls through to default.
        switch (level)
        {
        // Level 1 uses the largest level table, with 23 entries, so its result holds 23 + 38 +
        // objectImages.length + 11 paths.
        case 1:
            levelX = level1;
            break;
        // level2 also lists bg_tree1_192 and bg_tree1far_128, as level1 and level4 do, so those
        // paths appear in the result for each of those levels.
        case 2:
            levelX = level2;
            break;
        // level3 is the only level table that mixes dynamic_ jungle sprite frames (the fb, tb and
        // tf series) with background images.
        case 3:
            levelX = level3;
            break;
        // level4 is the smallest level table, with four entries.
        case 4:
            levelX = level4;
            break;
        // Callers must pass 1 to 4. Here levelX stays null, and the outermost concat reads
        // first.length on it, which throws NullPointerException after the inner concat calls have
        // already built their arrays.
        default:
            levelX = null;
        }

        // The calls are evaluated from the inside out. First skyImages is joined with the
        // one-element tileset array, giving 11 entries. Then objectImages is put in front, then
        // hudImages, and last the level table. The tileset name embeds the level number, e.g.
        // level 2 gives "data/tileset2_96.png". Each concat allocates a new array, so one call
        // builds four arrays and copies the shared tables every time.
        return concat(levelX, concat(hudImages, concat(objectImages, concat(skyImages, new String[] { "data/tileset" + level
                + "_96.png" }))));
    }

    /**
     * Joins two arrays into a new one, with the elements of first followed by those of second.
     * Neither input is changed, and the String references are shared rather than copied. Both
     * arguments must be non-null, since their length is read at once. Empty inputs work, e.g.
     * concat on an empty first array just returns a copy of second. It is package-private, so
     * other classes in de.callelia.wave can call it too.
     */
    static String[] concat(String[] first, String[] second)
    {
        // The size is the exact sum of both lengths. For example, joining skyImages (10) with the
        // tileset array (1) allocates 11 slots.
        String[] result = new String[first.length + second.length];
        // x is the write position shared by both loops and is deliberately not reset between them,
        // so the second loop appends instead of overwriting.
        int x = 0;
        // When this loop ends, x equals first.length. With skyImages as first, for example, x is
        // 10, so second[0] lands at result[10], right after the last sky image.
        for (int i = 0; i < first.length; ++i, ++x)
            result[x] = first[i];
        // This loop continues from where the first left x. When it ends, x equals result.length,
        // so every slot has been filled and none is left null.
        for (int i = 0; i < second.length; ++i, ++x)
            result[x] = second[i];
        // The caller gets a newly allocated array, which it can change without affecting either
        // input array or the static tables.
        return result;
    }

}
