/*
 * Animates floating like icons that rise from a start point to an end point along random quadratic
 * Bezier curves, drawn by a background thread and the UI thread in turn. addLike queues a drawable
 * index and starts the worker thread if none is alive. The thread releases queued likes one at a
 * time, at least 200 ms apart, reusing finished particles where it can. It then advances every
 * active particle, sets drawPending and posts an invalidate. onDraw clears the flag, which lets
 * the thread compute the next frame. The particle lists are shared under the view's monitor, and
 * setDrawables must be called before addLike because addLike reads drawables.length.
 */
package com.ralravo.module.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LiveLikeAnimView extends View implements Runnable{
    /**
     * Created by addLike only when no thread is alive; its loop ends once running turns false, and
     * it then calls release.
     */
    public Thread animThread;
    public Paint paint;
    public BitmapDrawable[] drawables;
    /**
     * Zero until the first particle is created; it is then set to the intrinsic width of that
     * particle's drawable and used to center every later particle.
     */
    public int itemWidth;
    /**
     * If still null when the first particle is created, it is set from the measured size; it is
     * the Bezier start point and the alpha baseline for all particles.
     */
    public PointF startPoint;
    public PointF endPoint;

    /**
     * Cycles through the drawables array: with 3 drawables the queued indices run 0, 1, 2, 0, 1,
     * ...
     */
    public int nextIndex ;
    /**
     * 正在展示的心形图形集合
     */
    public ArrayList<Particle> activeParticles;
    /**
     * 等待准备显示的心形集合
     */
    public List<Integer> pendingIndices;
    /**
     * 已经完成一次动画路径的心形集合，后续会被复用
     */
    public ArrayList<Particle> recycledParticles;
    /**
     * Its parity decides which side each new control point is placed on, so successive curves bend
     * left and right in turn.
     */
    public int sideCounter;
    public final Random random = new Random();
    //用来计算最大间隔时间，保证相邻的心之间有一个时间间隔
    public long lastSpawnTime = 0;
    //线程结束标志
    public volatile boolean running = true;
    //重绘完毕之后才继续找一个新的点 进行绘制
    public volatile boolean drawPending = false;

    public LiveLikeAnimView(Context context) {
        this(context, null);
    }

    public LiveLikeAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLikeAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        recycledParticles= new ArrayList<>();

    }

    /**
     * 动画待绘制元素
     */
    public class Particle {
        //起始点
        public float startX;
        public float startY;
        //控制节点
        public PointF control;
        //终点
        public PointF target;
        //当前点
        public float x;
        public float y;
        //进度
        public float progress = 0.0f;

        //对应drawables下标
        public int drawableIndex;

        /**
         * A new particle starts at its start coordinates with progress 0.
         */
        public Particle(float startX, float startY, PointF control, PointF target, int drawableIndex) {
            this.target = target;
            this.x = startX;
            this.y = startY;
            this.startX = startX;
            this.startY = startY;
            this.control = control;
            this.drawableIndex = drawableIndex;
        }

        /**
         * Keeps control and target, so a recycled particle follows the same curve shape it was
         * created with.
         */
        public void reset() {
            progress = 0;
            x = startX;
            y = startY;
        }
    }

    /**
     * 创建一个点赞图形，具备起点和终点
     */
    public Particle createParticle(int drawableIndex) {
        // Reads the measured size, so it only gives sensible points after layout. Example: width
        // 1080 and itemWidth 120 give startX 480; with no endPoint the target is (480, 0), and
        // that default is not stored.
        PointF curEnd = endPoint;
        if (itemWidth == 0 && drawables[drawableIndex] != null) {
            itemWidth = drawables[drawableIndex].getIntrinsicWidth();
        }
        //保证点赞出现在中心位置
        int startX = (getMeasuredWidth() - itemWidth) / 2;

        if (curEnd == null) {
            curEnd = new PointF(startX, 0);
        }
        if (startPoint == null) {
            startPoint = new PointF(startX, getMeasuredHeight() - 100);
        }
        return new Particle(startPoint.x, startPoint.y, randomControlPoint(2, 3), curEnd, drawableIndex);
    }

    /**
     * 更新实例坐标计算
     */
    public final synchronized void updateParticles() {
        // Each call adds 0.01 to progress, so a particle takes about 100 frames to reach its
        // target.
        for (int i = 0; i < activeParticles.size(); i++) {
            Particle p = activeParticles.get(i);
            float t = p.progress;//当前时刻
            float nextT = t + 0.01f;//可以往后移动一点点
            float invT = 1 - nextT;
            p.progress = nextT;
            //二次贝塞尔曲线
            float bx = invT * invT * startPoint.x + 2 * invT * nextT * p.control.x + nextT * nextT * p.target.x;
            float by = invT * invT * startPoint.y + 2 * invT * nextT * p.control.y + nextT * nextT * p.target.y;
            p.x = bx;
            p.y = by;
            //结束动画之后当前点赞从active 里面移除
            if (p.y <= p.target.y) {
                activeParticles.remove(i--);
                recycledParticles.add(p);
            }
        }
    }

    /**
     * 更新列表的数据
     */
    public final synchronized void spawnParticle() {
        long now = System.currentTimeMillis();
        // A burst of taps queues several indices, which are then released one per 200 ms so the
        // icons do not overlap at the start.
        if (pendingIndices.size() > 0 && now - lastSpawnTime > 200) {
            lastSpawnTime = System.currentTimeMillis();
            Particle reusedParticle = null;
            // The oldest recycled particle is reused first; a new one is created only when none
            // are left.
            if (recycledParticles.size() > 0) {
                reusedParticle = recycledParticles.get(0);
                recycledParticles.remove(0);
            }
            if (reusedParticle == null) {
                reusedParticle = createParticle(pendingIndices.get(0));
            }
            //将之前的奏过重置为初始化(和createParticle 初始化完全一样)
            reusedParticle.reset();
            // Reassigned because a recycled particle still carries the index of its previous icon.
            reusedParticle.drawableIndex = pendingIndices.get(0);
            activeParticles.add(reusedParticle);
            pendingIndices.remove(0);
        }
    }

    /**
     * 随机产生一个二阶贝塞尔曲线中的控制点
     */
    public final PointF randomControlPoint(int subWidthHeight, int dividingWidthHeight) {
        sideCounter++;
        int startX = (getMeasuredWidth() - itemWidth) / 2;
        PointF point = new PointF();
        // Example: startX 480 gives x 240 on even counts and 720 on odd counts, i.e. halfway to
        // the left edge or halfway past center.
        point.x = sideCounter % 2 == 0 ? startX / 2 : (float) startX * 3 / 2;
        // Example with arguments 2 and 3, height 900 and no padding: y is random in [300, 750).
        point.y = random.nextInt((getMeasuredHeight() - getPaddingBottom() + getPaddingTop()) / subWidthHeight) + getMeasuredHeight() / dividingWidthHeight;
        return point;
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 外部可能需要设置一些参数
     */
    public void setDrawables(BitmapDrawable[] drawables) {
        this.drawables = drawables;
    }

    /**
     * Each resource id is loaded and cast to BitmapDrawable, so any resource that is not a bitmap
     * throws ClassCastException.
     */
    public void setDrawables(int[] drawables) {
        this.drawables = new BitmapDrawable[drawables.length];
        for (int i = 0; i < this.drawables.length; i++)
            this.drawables[i] = (BitmapDrawable) getContext().getDrawable(drawables[i]);
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(PointF startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Called by the worker thread once its loop ends; it nulls the queues, so addLike has to
     * recreate them later.
     */
    public void release() {
        clearQueues();
        startPoint = null;
        endPoint = null;
        activeParticles = null;
        pendingIndices = null;
        recycledParticles = null;
    }

    /**
     * 外部触发图形绘制的入口
     * 将点赞动画加到了队列上
     */
    public void addLike() {
        // Both queues are created lazily; pendingIndices is a synchronized list because addLike
        // runs on the UI thread while the worker removes from it.
        if (activeParticles == null) activeParticles = new ArrayList<>(30);
        if (pendingIndices == null)
            pendingIndices = Collections.synchronizedList(new ArrayList<Integer>(30));
        pendingIndices.add(nextIndex);
        // A new thread is started only when no animation thread is alive.
        if (animThread == null || !animThread.isAlive()) {
            running = true;
            animThread = new Thread(this);
            animThread.start();
        }
        // Wraps back to 0 after the last drawable.
        if (nextIndex == drawables.length - 1) nextIndex = 0;
        else nextIndex++;
    }

    public synchronized void clearQueues() {
        if (activeParticles != null)
            activeParticles.clear();
        if (pendingIndices != null)
            pendingIndices.clear();
        if (recycledParticles != null)
            recycledParticles.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //结束动画线程
        running = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        synchronized (this) {
            if (running && drawables != null && activeParticles != null) {
                for (Particle p : activeParticles) {
                    // Alpha fades as the icon rises: with startPoint.y 900 and y 450, alpha is
                    // 127, and it reaches 0 at y 0.
                    paint.setAlpha((int) (255 * p.y / startPoint.y));
                    canvas.drawBitmap(drawables[p.drawableIndex].getBitmap(), p.x, p.y, paint);
                }
            }
        }
        // Cleared after drawing so the worker thread computes the next frame only once this one is
        // on screen.
        drawPending = false;
    }

    /**
     * 内部线程循环，重绘逻辑
     */
    @Override
    public void run() {
        while (running) {
            // Spins until drawables and both queues exist and the previous frame has been drawn.
            if (drawables == null || pendingIndices == null || drawPending || activeParticles == null) continue;
            spawnParticle();
            // With nothing active, no invalidate is posted and drawPending stays false.
            if (activeParticles.size() == 0) continue;
            updateParticles();
            drawPending = true;
            //重绘逻辑 ，移到onDraw 绘制
            postInvalidate();
        }
        //释放资源
        release();
    }
}
