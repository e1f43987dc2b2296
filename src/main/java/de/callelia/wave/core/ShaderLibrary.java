/*
 * Builds the game's GLSL programs from files under data/glsl and exposes them as public fields.
 * The constructor creates all six programs first, then checks each one's b flag in a fixed order.
 * It throws a RuntimeException naming the first program that fails, printing that program's a()
 * log for every program except the default sprite one. Because it creates ShaderPrograms through
 * Gdx.files, it must run after libGDX has set up its files and GL context. activeShader starts as
 * the sprite program.
 */
package de.callelia.wave.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class ShaderLibrary {

    public ShaderProgram meshShader;
    public ShaderProgram spriteShader;
    public ShaderProgram driftShader;
    public ShaderProgram colorizeShader;
    public ShaderProgram colorize2Shader;
    public ShaderProgram colorize3Shader;
    public ShaderProgram activeShader;
    /**
     * This class never assigns the static instance; the constructor leaves it untouched.
     */
    public static ShaderLibrary instance;

    public ShaderLibrary() {
        this.meshShader = new ShaderProgram(Gdx.files.b("data/glsl/meshDefaultVertex.glsl"), Gdx.files.b("data/glsl/meshDefaultFragment.glsl"));
        this.spriteShader = new ShaderProgram(Gdx.files.b("data/glsl/spriteDefaultVertex.glsl"), Gdx.files.b("data/glsl/spriteDefaultFragment.glsl"));
        // The drift and three colorize programs reuse spriteDefaultVertex.glsl and differ only in
        // their fragment file.
        this.driftShader = new ShaderProgram(Gdx.files.b("data/glsl/spriteDefaultVertex.glsl"), Gdx.files.b("data/glsl/spriteDriftFragment.glsl"));
        this.colorizeShader = new ShaderProgram(Gdx.files.b("data/glsl/spriteDefaultVertex.glsl"), Gdx.files.b("data/glsl/spriteColorize1Fragment.glsl"));
        this.colorize2Shader = new ShaderProgram(Gdx.files.b("data/glsl/spriteDefaultVertex.glsl"), Gdx.files.b("data/glsl/spriteColorize2Fragment.glsl"));
        this.colorize3Shader = new ShaderProgram(Gdx.files.b("data/glsl/spriteDefaultVertex.glsl"), Gdx.files.b("data/glsl/spriteColorize3Fragment.glsl"));

        if (!this.meshShader.b) {
            System.out.println("SHADER LOG: "+ this.meshShader.a());
            throw new RuntimeException("Could not compile default mesh shader");
        }
        // Unlike the other checks, this one throws without printing the shader log.
        if (!this.spriteShader.b) throw new RuntimeException("Could not compile default sprite shader");
        if (!this.driftShader.b) {
            System.out.println("SHADER LOG: "+ this.driftShader.a());
            throw new RuntimeException("Could not compile drift sprite shader");
        }
        if (!this.colorizeShader.b) {
            System.out.println("SHADER LOG: "+ this.colorizeShader.a());
            throw new RuntimeException("Could not compile colorize sprite shader");
        }
        if (!this.colorize2Shader.b) {
            System.out.println("SHADER LOG: "+ this.colorize2Shader.a());
            throw new RuntimeException("Could not compile colorize2 sprite shader");
        }
        if (!this.colorize3Shader.b) {
            System.out.println("SHADER LOG: "+ this.colorize3Shader.a());
            throw new RuntimeException("Could not compile colorize3 sprite shader");
        }

        // Callers start with the default sprite program selected.
        this.activeShader = this.spriteShader;
    }

}
