/*
 * Animates six particles that converge on the view's centre from its left and right edges,
 * shrinking and fading as they go. init builds six templates, each holding a start rectangle,
 * speed, colour and alpha, plus a live particle copied from each. Every draw call advances each
 * particle's progress. When a pass ends, a particle either repeats its path or restarts along a
 * random template's path at a new speed. The host view must call init after layout and then call
 * draw on each frame.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.quaroza.baselib.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ParticleField {
    private List<Particle> particles;
    private List<Particle> templates;

    public final void draw(Canvas canvas) {
        // Before init there is nothing to draw.
        if (particles == null) return;
        for (Particle particle : particles) {
            particle.draw(canvas);
        }
    }

    public final void init(int[] colors, int width, int height) {
        // Colours are picked with nextInt(colors.length), which needs a positive bound, so an
        // empty palette is refused.
        if (colors == null || colors.length == 0) throw new RuntimeException("color array not null");
        // A second call keeps the existing particles, so paths stay based on the first size given.
        if (particles != null) return;

        particles = new ArrayList<>();
        templates = new ArrayList<>();

        Random random = new Random();

        int colorCount = colors.length;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        int particleSize = DimenUtil.dpToPx(20);
        int particleSizeDiv2 = particleSize / 2;

        // Every path ends at the view's centre: right and bottom stay fixed here while left and
        // top set the start. A 600 by 900 view sends every particle to (300, 450).
        Rect bounds = new Rect();
        bounds.right = halfWidth;
        bounds.bottom = halfHeight;

        ParticleBuilder builder = new ParticleBuilder();

        // All six particles share this radius, which is twice the half-size offset used for start
        // heights.
        builder.setRadius(particleSize);

        // Left edge, upper half: starts just off-screen on the left, between the half-size offset
        // and a sixth of the height below it.
        bounds.left = -particleSize;
        bounds.top = particleSizeDiv2 + random.nextInt(halfHeight / 3);


        builder.setRadius(particleSize);
        // Initial speed is 1 to 5 hundredths of progress per frame.
        builder.setSpeed(1 + random.nextInt(5));
        builder.setColor(colors[random.nextInt(colorCount)]);
        // Alpha ranges from 200 to 255.
        builder.setAlpha(200 + random.nextInt(56));
        builder.setBounds(bounds);


        // Each configuration is built twice: the template stays fixed for respawns and the
        // particle animates. Both share the builder's copied Rect, so reusing the local bounds
        // afterwards does not affect them.
        templates.add(builder.build());

        particles.add(builder.build());

        bounds.left = -particleSize;
        // Left edge, lower half: the same range shifted down by halfHeight, so the particle starts
        // below the centre and rises to it.
        bounds.top = halfHeight + particleSizeDiv2 + random.nextInt(halfHeight / 3);
        builder.setSpeed(1 + random.nextInt(5));
        builder.setColor(colors[random.nextInt(colorCount)]);
        builder.setAlpha(200 + random.nextInt(56));
        builder.setBounds(bounds);

        templates.add(builder.build());
        particles.add(builder.build());

        // Right edge, upper half: left lies past the right edge while right is halfWidth, so the
        // rectangle's width is negative and x moves leftwards.
        bounds.left = width + particleSize;
        bounds.top = particleSizeDiv2 + random.nextInt(halfHeight / 3);
        builder.setSpeed(1 + random.nextInt(5));
        builder.setColor(colors[random.nextInt(colorCount)]);
        builder.setAlpha(200 + random.nextInt(56));
        builder.setBounds(bounds);


        templates.add(builder.build());

        particles.add(builder.build());

        // Right edge, lower half, mirroring the left-edge lower start.
        bounds.left = width + particleSize;
        bounds.top = halfHeight + particleSizeDiv2 + random.nextInt(halfHeight / 3);

        builder.setSpeed(1 + random.nextInt(5));
        builder.setColor(colors[random.nextInt(colorCount)]);
        builder.setAlpha(200 + random.nextInt(56));
        builder.setBounds(bounds);
        templates.add(builder.build());
        particles.add(builder.build());


        bounds.left = -particleSize;
        // Bottom corners: these start below the bottom edge at a fixed height, so only speed,
        // colour and alpha vary between runs.
        bounds.top = halfHeight * 2 + particleSizeDiv2;
        builder.setSpeed(1 + random.nextInt(5));
        builder.setColor(colors[random.nextInt(colorCount)]);
        builder.setAlpha(200 + random.nextInt(56));
        builder.setBounds(bounds);

        templates.add(builder.build());

        particles.add(builder.build());

        bounds.left = width + particleSize;
        bounds.top = halfHeight * 2 + particleSizeDiv2;
        builder.setSpeed(1 + random.nextInt(5));
        builder.setColor(colors[random.nextInt(colorCount)]);
        builder.setAlpha(200 + random.nextInt(56));
        builder.setBounds(bounds);

        templates.add(builder.build());

        particles.add(builder.build());
    }

    /**
     * A circle that travels from its bounds' left-top corner to the right-bottom corner as
     * progress goes from 0 to 1, shrinking and fading to nothing.
     */
    public final class Particle {
        private int x;
        private int y;
        private int speed;
        /**
         * Respawned particles get a speed from 2 to 6, while init gives speeds from 1 to 5.
         */
        private int minSpeed = 2;
        private int speedRange = 5;
        private float progress;
        private int maxRadius;
        private int alpha;
        private int currentRadius;
        private int color;
        private Paint paint;
        private Rect bounds;
        private boolean moving = false;
        private Random random = new Random();

        public final void draw(Canvas canvas) {
            // A speed of 4 adds 0.04 per frame, so one pass takes about 25 frames.
            progress += 0.01f * (float) speed;
            if (progress > 1) {
                // On a false coin flip the particle skips this frame and reruns its current path
                // at the same speed. A true flip picks a new speed and a random template.
                moving = random.nextBoolean();
                progress = 0;
                if (!moving) return;

                speed = (minSpeed + random.nextInt(speedRange));
                int index = random.nextInt(templates.size());
                Particle template = templates.get(index);
                color = template.color;
                // setColor also resets the paint's alpha, which the fade below overwrites before
                // drawing.
                paint.setColor(color);
                bounds = template.bounds;
                alpha = template.alpha;
            }

            x = (bounds.left + (int) ((float) bounds.width() * progress));
            y = (bounds.top + (int) ((float) bounds.height() * progress));
            // At progress 0.5 a 40-pixel radius becomes 20 and an alpha of 240 becomes 120.
            currentRadius = (int) ((float) maxRadius * (1 - progress));
            int fadedAlpha = (int) ((float) alpha * (1 - progress));
            paint.setAlpha(fadedAlpha);
            canvas.drawCircle(x, y, currentRadius, paint);
        }

        /**
         * The given Rect is kept as is, so it is shared with whoever passes it; ParticleBuilder
         * passes its own copy.
         */
        public Particle(int maxRadius, int speed, int color, int alpha, Rect bounds) {
            this.maxRadius = maxRadius;
            this.bounds = bounds;
            x = this.bounds.left;
            y = this.bounds.top;
            this.speed = speed;
            this.alpha = alpha;
            this.color = color;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.alpha = alpha;
            this.color = color;
            paint.setAlpha(this.alpha);
            paint.setColor(this.color);
            paint.setDither(true);
            currentRadius = maxRadius;
        }

        /**
         * Applies the same position, radius and fade as draw, but without drawing.
         */
        private void applyProgress(float progress) {
            x = (bounds.left + (int) ((float) bounds.width() * progress));
            y = (bounds.top + (int) ((float) bounds.height() * progress));
            currentRadius = (int) ((float) maxRadius * (1 - progress));
            int fadedAlpha = (int) ((float) alpha * (1 - progress));
            paint.setAlpha(fadedAlpha);
        }

        /**
         * Takes the same template fields that draw copies on respawn, sharing the template's Rect.
         */
        private void copyFrom(Particle particle) {
            this.color = particle.color;
            this.bounds = particle.bounds;
            this.alpha = particle.alpha;
        }
    }

    /**
     * A reusable builder: each build creates a new Particle from the current settings, and
     * settings carry over between builds until changed.
     */
    public final class ParticleBuilder {
        private int radius;
        private int alpha;
        private Rect bounds;
        private int speed;
        private int color;

        public ParticleBuilder() {
            bounds = new Rect();
        }

        public final ParticleBuilder setBounds(Rect rect) {
            // Copies the Rect so the caller can keep changing and reusing its own rectangle.
            this.bounds = new Rect(rect);
            return this;
        }

        public final ParticleBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public final ParticleBuilder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public final ParticleBuilder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public final ParticleBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public final Particle build() {
            return new Particle(radius, speed, color, alpha, bounds);
        }
    }
}
