/*
 * Runs one round of the game: loadResources scales and slices every image for the current screen
 * size, startGame resets positions, counters and sounds, and then the host calls update to move
 * things and paint to draw them. All collision tests live in paint. Coins touched by the shown
 * runner are hidden and counted, an obstacle hit on foot starts the death animation, and an
 * obstacle hit on the skateboard removes that obstacle, shows smoke and puts the runner back on
 * foot. Key and pointer handlers change lanes, cycle the pause state, leave for the menu or spend
 * coins to switch to the skateboard. The fields state, paused and onFoot and the static
 * GameMain.running flag are shared by these methods. Once the death animation clears
 * GameMain.running, update counts a delay and then switches the screen to game over.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayScreen {
    private GameMain game;
    private BackgroundLayer background;
    /**
     * True makes paint draw and collide the runner sprites, false the skateboard sprites.
     * toggleOnFoot flips it, and startGame does not reset it, so a new round starts in whatever
     * mode the last one ended.
     */
    public boolean onFoot = true ;
    /**
     * Pause-cycle value: startGame sets 2, the only value that lets update run. changeState moves
     * it among 1, 2 and 3, and paint highlights the top banner at 1 and the bottom banner at 3.
     */
    private int state = 0;
    /**
     * Top of the 1..3 cycle; both pause keys pass it to changeState.
     */
    private int stateLimit = 3;
    /**
     * Set only by changeState and startGame. While true, update does nothing but paint keeps
     * drawing the frozen scene.
     */
    private boolean paused;
    public PlayerRunner player;
    private int obstacleCount = 2;
    /**
     * Obstacle sprites are cut from trainImage, so they share its frame grid.
     */
    private FrameChooser[] obstacles = new FrameChooser[obstacleCount];
    public int trainCount = 6;
    /**
     * Rows of collectible sprites; picking one up calls scoreBoard.addCoin.
     */
    private TrainRow[] trains = new TrainRow[trainCount];
    public ScoreHud scoreBoard;
    private SpriteSwitcher skateboardRunner;
    public Image pauseButtonImage;
    /**
     * Static and indexed by an obstacle's pickedIndex (0 to 2). startGame zeroes every entry, and
     * update zeroes the entry of the lane an obstacle leaves before it claims a new one.
     */
    public static int[] obstacleHits = {0, 0, 0};
    public Image trainImage;
    /**
     * Frame grid of trainImage; the obstacle sprites divide the image by these counts.
     */
    public int trainRows = 1;
    public int trainColumn = 3;
    /**
     * Built in loadResources as goodieColumns by goodieRows square cells; releaseResources clears
     * it.
     */
    public Image goodiesImage;
    public int goodieRows = 1;
    public int goodieColumns = 8;
    private Image gameOverImage;
    private int gameOverX;
    private int gameOverY;
    /**
     * Counts update ticks once GameMain.running is false, up to 2000/difficulty.
     */
    private int deathTimer;
    private Image smokeImage;
    private Sprite smokeSprite;
    private int smokeColumns = 5;
    private int smokeRows = 1;
    private int[] smokeFrames = {0, 1, 2, 3, 4};
    /**
     * Ticks since the last smoke frame change; the frame advances when it reaches smokeDelay.
     */
    private int smokeFrameCounter;
    private int smokeDelay;
    private int smokeX;
    private int smokeY;
    private boolean smokeShown;
    /**
     * Ticks since the smoke was triggered; the smoke is hidden when this equals smokeTime.
     */
    private int smokeTimer;
    private int smokeTime;
    private Image buttonImage;
    private int buttonX;
    private int buttonY;
    /**
     * True while the skateboard button is held by key or touch. paint draws the button image only
     * then, and a release charges coins only when it is set.
     */
    public boolean buttonPressed;
    /**
     * Incremented on a charged release so the same handler can clear buttonPressed right after.
     */
    private int pressCount;
    /**
     * Anchor of the floating "+1" labels. plusOneX follows the runner's x at each pickup, and
     * plusOneBaseY keeps the start height from startGame.
     */
    private int plusOneX;
    private int plusOneBaseY;
    /**
     * One label height per entry; update raises every entry each tick, and a pickup resets one to
     * plusOneBaseY.
     */
    private int[] plusOneY = new int[trainCount];
    
    
    /**
     * Creates each helper with the same host but loads no images, so loadResources has to run
     * before startGame or paint.
     */
    public PlayScreen(GameMain host) {
        this.game = host;
        background = new BackgroundLayer(host);
        player = new PlayerRunner(host);
        scoreBoard = new ScoreHud(host);
        skateboardRunner = new SpriteSwitcher(host);
        for (int i = 0; i < obstacleCount; ++i) {
            obstacles[i] = new FrameChooser(host);
        }
        for (int i = 0; i < trainCount; ++i) {
            trains[i] = new TrainRow(host);
        }
    }
    
    /**
     * Jumps to newState when state equals prev, otherwise steps by sign. With changeState(1, 3,
     * -1) the state runs 2 to 1 to 3 to 2; with changeState(3, 1, 1) it runs 2 to 3 to 1 to 2.
     * Only 2 unpauses, and sound 1 is stopped or played to match.
     */
    private void changeState(int prev, int newState,int sign) {
        if(state == prev) {
            state = newState;
        }
        else{
            state+=sign;
        }
        
        if (state != 2) {
            paused = true;
            game.host.sound.stop(1);
        } else {
            paused = false;
            game.host.sound.play(1);
        }
    }

    /**
     * Loads and scales every image for the current screen. Sizes come from scaledSize or from the
     * lane width screenWidth/3, so a screen size change needs a new call. An IOException is
     * printed and that image stays as it was.
     */
    public final void loadResources() {
        try {
            background.image = loadScaledImage("/page3/play/bg.png", ScreenUtil.screenWidth, ScreenUtil.screenHeight);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

        // GameSettings.character picks the sprite sheets. Any value other than 0 or 1 leaves the
        // player sprites as they were, and the later getWidth calls in startGame then need them to
        // have been set earlier.
        switch (GameSettings.character) {
            default:
                break;

            case 0:
                player.runSprite = loadSprite("/page3/play/player1.png", player.runCols, player.runRows, player.runFrames);
                // The jump sheet gets no frame sequence here; startGame gives it glowFrames.
                player.jumpSprite = loadSprite("/page3/play/player2.png", player.jumpCols, player.jumpRows, null);
                player.deadSprite = loadSprite("/page3/play/playerdead.png", player.deadCols, player.deadRows, player.deadFrames);
                break;

            case 1:
                player.runSprite = loadSprite("/page3/play/playergirl1.png", player.runCols, player.runRows, player.runFrames);
                player.jumpSprite = loadSprite("/page3/play/playergirl2.png", player.jumpCols, player.jumpRows, null);
                player.deadSprite = loadSprite("/page3/play/playergirldead.png", player.deadCols, player.deadRows, player.deadFrames);
                break;
        }
        // The glow sheet is shared by both characters.
        player.glowSprite = loadSprite("/page3/play/glow.png", player.glowCols, player.glowRows, null);

        scoreBoard.loadImages();

        switch (GameSettings.character) {
            default:
                break;

            case 0:
                // The skateboard sheets are sliced with the SpriteSwitcher fields named here, used
                // as columns, rows and frame sequence exactly like the player's.
                skateboardRunner.onSprite = loadSprite("/page3/play/playerskateboard.png", skateboardRunner.columnCount, skateboardRunner.stepSize, skateboardRunner.frameSequence);
                skateboardRunner.offSprite = loadSprite("/page3/play/playerskatejump.png", skateboardRunner.multiplier, skateboardRunner.phase, null);
                break;

            case 1:
                skateboardRunner.onSprite = loadSprite("/page3/play/playergirlskateboard.png", skateboardRunner.columnCount, skateboardRunner.stepSize, skateboardRunner.frameSequence);
                skateboardRunner.offSprite = loadSprite("/page3/play/playergirlskatejump.png", skateboardRunner.multiplier, skateboardRunner.phase, null);
                break;
        }

        try {
            // In landscape 320x240 this is 0.125 * 240 = 30, so the pause button is a 30x30
            // square.
            int size = scaledSize(0.125, 0.16666666666666663);
            pauseButtonImage = loadScaledImage("/page3/play/pause.png", size, size);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        try {
            // Each column is one lane wide and four lanes tall. On a 240-wide screen the lane is
            // 80, so the image is 240x320 and each of its three frames is 80x320.
            trainImage = loadScaledImage("/page3/play/trains.png", ScreenUtil.screenWidth / 3 * trainColumn, (ScreenUtil.screenWidth / 3 << 2) * trainRows);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        try {
            int size = scaledSize(0.09375, 0.125);
            // Eight square cells side by side; in landscape 320x240 a cell is (int) 22.5 = 22, so
            // the strip is 176x22.
            goodiesImage = loadScaledImage("/page3/play/goodies.png", size * goodieColumns, size * goodieRows);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        try {
            int size = scaledSize(0.46875, 0.625);
            // Square; in landscape 320x240 it is (int) 112.5 = 112 on a side.
            gameOverImage = loadScaledImage("/page3/play/gameover.png", size, size);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        try {
            int size = scaledSize(0.3125, 0.4166666666666667);
            // In landscape 320x240 a cell is 0.3125 * 240 = 75, so the strip is 375x75.
            smokeImage = loadScaledImage("/page3/play/smoke.png", size * smokeColumns, size * smokeRows);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // Cuts smokeImage into smokeColumns by smokeRows equal frames, matching the sizes used to
        // scale it.
        smokeSprite = new Sprite(smokeImage, smokeImage.getWidth() / smokeColumns, smokeImage.getHeight() / smokeRows);

        // Runs after all images above are loaded.
        for (int i = 0; i < trainCount; ++i) {
            trains[i].init();
        }

        for (int i = 0; i < obstacleCount; ++i) {
            // Each obstacle reaches trainImage through its own game.playScreen reference and
            // divides it by trainColumn and trainRows, so with the 240x320 image above each frame
            // is 80x320.
            obstacles[i].pieceSprite = new Sprite(obstacles[i].game.playScreen.trainImage,
                    obstacles[i].game.playScreen.trainImage.getWidth() / obstacles[i].game.playScreen.trainColumn,
                    obstacles[i].game.playScreen.trainImage.getHeight() / obstacles[i].game.playScreen.trainRows);
        }

        try {
            int size = scaledSize(0.125, 0.16666666666666663);
            buttonImage = loadScaledImage("/page3/play/opaquebutton.png", size, size);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }
    
    /**
     * Loads a resource image from the application jar and scales it to exactly width by height; an
     * IOException goes to the caller, which prints it.
     */
    private Image loadScaledImage(String resourcePath, int width, int height) throws IOException {
        return ScreenUtil.scaleImage(Image.createImage(resourcePath), width, height);
    }

    // Scales by the screen height in landscape and by the screen width otherwise.
    private int scaledSize(double landscapeFactor, double portraitFactor) {
        if (ScreenUtil.screenHeight < ScreenUtil.screenWidth) {
            return (int) (landscapeFactor * ScreenUtil.screenHeight);
        }
        return (int) (portraitFactor * ScreenUtil.screenWidth);
    }

    /**
     * Every frame cell is one scaledSize(0.25, 1/3) square, so a 240x320 portrait screen gives
     * 80-pixel cells and a 4x1 sheet becomes 320x80. A null frames array keeps the sprite's
     * default frame order.
     */
    private Sprite loadSprite(String resourcePath, int columns, int rows, int[] frames) {
        Image image = null;

        int size = scaledSize(0.25, 0.3333333333333333);

        try {
            image = ScreenUtil.scaleImage(Image.createImage(resourcePath), size * columns, size * rows);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        Sprite sprite = new Sprite(image, image.getWidth() / columns, image.getHeight() / rows);

        if (frames != null) {
            sprite.setFrameSequence(frames);
        }

        return sprite;
    }

    /**
     * Drops the references listed below; startGame and paint read these images, so loadResources
     * must run again before another round.
     */
    public final void releaseResources() {
        background.image = null;
        player.runSprite = null;
        player.deadSprite = null;
        player.glowSprite = null;
        skateboardRunner.onSprite = null;
        for (int i = 0; i < obstacleCount; ++i) {
            obstacles[i].game.playScreen.trainImage = null;
            obstacles[i].pieceSprite = null;
        }
        for (int i = 0; i < trainCount; ++i) {
            trains[i].game.playScreen.goodiesImage = null;
            for (int j = 0; j < trains[i].spriteCount; j++) {
                trains[i].sprites[j] = null;
            }
        }
    }

    /**
     * Resets every moving part for a new round. It reads sprite and button sizes, so it must
     * follow loadResources.
     */
    public final void startGame() {
        background.x = 0;
        background.y = 0;
        // One screen height every 40 ticks, for example 8 pixels per tick on a 320-high screen.
        background.speed = ScreenUtil.screenHeight/40;
        // Lane centres on a 240-wide screen: laneWidth 80, leftX 40, centerX 120, rightX 200.
        player.laneWidth  = ScreenUtil.screenWidth / 3;
        player.leftX = ScreenUtil.screenWidth/2 - player.laneWidth;
        player.centerX = ScreenUtil.screenWidth / 2;
        player.rightX = ScreenUtil.screenWidth/2 + player.laneWidth;
        player.state  = player.idleState;
        player.laneX  = player.centerX;
        // Centres the runner on its lane and rests it on the bottom edge; an 80-wide, 80-high
        // sprite on 240x320 starts at x 80, y 240.
        player.posX   = player.laneX - player.runSprite.getWidth()/2; 
        player.posY = ScreenUtil.screenHeight - player.runSprite.getHeight();
        player.animTick = 0;
        player.runSprite.setFrameSequence(player.runFrames);
        player.lane = player.startLane;
        player.jumpStep = 0;
        player.running  = true;
        player.bobTick  = 0;
        player.bobDelay  = 1;
        player.hit  = false;
        // Rise per tick in the idle state until the sprite clears the pause button; 80 high gives
        // 5 pixels.
        player.hopStep  = player.runSprite.getHeight()/16;
        // With difficulty 2 this is 50 ticks; glowTimer starts equal to it, so paint draws the
        // glow until the first update.
        player.glowInterval = 100/ScreenUtil.difficulty;
        player.glowTimer = player.glowInterval;
        // -1 stops update from counting glow frames until something sets a value of 0 or more.
        player.glowCounter = -1;
        player.glowTrigger  = 100/ScreenUtil.difficulty;
        player.jumpSprite.setFrameSequence(player.glowFrames);
        player.resetFrames();
        scoreBoard.reset();
        // The skateboard fields mirror the runner's: timer holds the lane width, lastValue the
        // lane centre, and frameCounter and slot the x and y where paint draws both board sprites.
        skateboardRunner.timer  = ScreenUtil.screenWidth/3;
        skateboardRunner.bonus  = ScreenUtil.screenWidth/2;
        skateboardRunner.maxLevel  = skateboardRunner.speedB;
        skateboardRunner.lastValue  = skateboardRunner.bonus;
        skateboardRunner.frameCounter  = skateboardRunner.lastValue - skateboardRunner.onSprite.getWidth()/2;
        skateboardRunner.slot  = ScreenUtil.screenHeight - skateboardRunner.onSprite.getHeight();
        skateboardRunner.offsetX  = 0;
        skateboardRunner.onSprite.setFrameSequence(skateboardRunner.frameSequence);
        skateboardRunner.highestLevel  = skateboardRunner.stageA;
        // lives counts steps of a board lane move and 0 means none is running; isOn is set here
        // for SpriteSwitcher's own use.
        skateboardRunner.lives  = 0;
        skateboardRunner.isOn  = true;
        skateboardRunner.offSprite.setFrameSequence(skateboardRunner.sequenceB);
        skateboardRunner.hitCount  = skateboardRunner.onSprite.getHeight()/16;
        skateboardRunner.toggleSprites();
        deathTimer  = 0;
        paused  = false;
        // State 2 is the only value in which update runs the round.
        state  = 2;
        int[] yPositions = new int[trainCount];
        for (int i = 0; i < trainCount; ++i) {
            // Spreads the rows up to three screens above the top; with 6 rows and height 320, row
            // i starts at i * -960 / 6, that is 0, -160, -320 up to -800.
            yPositions[i] = i * (-3 * ScreenUtil.screenHeight) / trainCount;
        }
        for (int i = 0; i < trainCount; i++) {
            final TrainRow row = trains[i];
            final int startY = yPositions[i];
            row.frameTick  = 0;
            row.frameDelay  = 1;
            // Rows fall 6 pixels per tick, and frameDelay 1 advances their animation every tick.
            row.speed  = 6;
            row.y  = startY;
            // respawn runs after y is set, so the row is laid out at its starting height.
            row.respawn();
            for(int j = 0; j < row.spriteCount; j++) {
                row.sprites[j].setFrameSequence(row.frames);
            }
        }

        // Cleared before the obstacle loop below calls claimSlot.
        for (int i = 0; i < obstacleHits.length; i++) {
            obstacleHits[i] = 0;
        }
        
        gameOverX  = (ScreenUtil.screenWidth/2);
        gameOverY  = (ScreenUtil.screenHeight/2);
        buttonX  = (ScreenUtil.screenWidth);
        // buttonX is the right edge of the screen; paint draws the button with a RIGHT anchor so
        // it sits flush against that edge.
        buttonY  = (ScreenUtil.screenHeight - 2 * buttonImage.getHeight());
        buttonPressed  = false;
        pressCount  = 0;
        smokeSprite.setFrameSequence(smokeFrames);
        smokeX  = (game.playScreen.skateboardRunner.frameCounter - smokeSprite.getWidth()/4);
        smokeY  = (game.playScreen.skateboardRunner.slot - smokeSprite.getHeight()/4);
        smokeFrameCounter  = 0;
        // The smoke timings are divided by difficulty, so a higher difficulty makes them
        // shorter; difficulty must not be zero.
        smokeDelay  = 300/ScreenUtil.difficulty;
        smokeShown  = false;
        smokeTime  = 2000/ScreenUtil.difficulty;
        smokeTimer  = smokeTime;
        for (int i = 0; i < obstacleCount; i++) {
            final FrameChooser chooser = obstacles[i];
            chooser.pieceIndex  = i;
            // Stopping sound 5 before playing it restarts it for each obstacle placed.
            chooser.game.host.sound.stop(5);
            chooser.game.host.sound.play(5);
            // claimSlot picks the lane index; only 0, 1 and 2 set x, and any other value
            // keeps the previous x.
            chooser.pickedIndex  = (chooser.claimSlot());
            if (chooser.pickedIndex  == 0) {
                chooser.x = player.leftX - chooser.pieceSprite.getWidth()/2;
            } else if (chooser.pickedIndex  == 1) {
                chooser.x = player.centerX - chooser.pieceSprite.getWidth()/2;
            } else if (chooser.pickedIndex  == 2) {
                chooser.x = player.rightX - chooser.pieceSprite.getWidth()/2;
            }
            // Staggers the obstacles; with height 320 obstacle 0 starts at -160 and obstacle 1 one
            // sprite height plus two margins higher.
            chooser.y = -ScreenUtil.screenHeight/2 - chooser.pieceIndex * (chooser.pieceSprite.getHeight() + 2 * ScreenUtil.margin);
        }
        // Best time and best coin count are reloaded from storage for the HUD at each start.
        ScoreHud.loadBestTime();
        ScoreHud.loadBestCoins();
        // The "+1" labels start from the runner's start position; plusOneBaseY is not changed
        // again during the round.
        plusOneX = player.posX;
        plusOneBaseY = player.posY;
        player.state = player.idleState;
        game.host.sound.play(1);
    }
   
    
    /**
     * Draw order sets the layering: background, coin rows, obstacles, button, runner or board,
     * smoke, banners, HUD, pause button, then the game-over image. The collision tests run between
     * drawing the runner and the smoke, so their results show from the next frame on.
     */
    public final void paint(Graphics g1) {
        final BackgroundLayer bg = background;
        Graphics g = g1;
        final BackgroundLayer bgNest = bg;
        // Three copies stacked upward from bg.y; since update keeps y at most two image heights,
        // they cover the screen at every scroll position.
        g.drawImage(bgNest.image, 0, bgNest.y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bgNest.image, 0, bgNest.y - bgNest.image.getHeight(), Graphics.TOP | Graphics.LEFT);
        g.drawImage(bgNest.image, 0, bgNest.y - 2 * bgNest.image.getHeight(), Graphics.TOP | Graphics.LEFT);
        for (int k = 0; k < trainCount; k++) {
            final TrainRow tr = trains[k];
            g = g1;
            final TrainRow trainsNest = tr;
            for (int j = 0; j < trainsNest.visibleCount; j++) {
                // Coins in a row are stacked upward from row.y, one sprite height apart.
                trainsNest.sprites[j].setPosition(trainsNest.x, trainsNest.y - trainsNest.sprites[j].getHeight() * j);
                trainsNest.sprites[j].paint(g);
            }
        }
        for (int k = 0; k < obstacleCount; k++) {
            final FrameChooser obstacle = obstacles[k];
            obstacle.pieceSprite.setPosition(obstacle.x, obstacle.y);
            obstacle.pieceSprite.paint(g);
        }
        if (buttonPressed) {
            g1.drawImage(buttonImage, buttonX, buttonY, Graphics.TOP | Graphics.RIGHT);
        }
        // The smoke is placed a quarter sprite up and left of the board, recomputed every frame so
        // it follows the board.
        smokeX = (game.playScreen.skateboardRunner.frameCounter - smokeSprite.getWidth()/4);
        smokeY = (game.playScreen.skateboardRunner.slot - smokeSprite.getHeight()/4);
        if (onFoot == false) {
            final SpriteSwitcher skateboarder = skateboardRunner;
            g = g1;
            final SpriteSwitcher skateboarderNest = skateboarder;
            // Both board sprites share one position; toggleSprites decides which of them is
            // visible.
            skateboarderNest.onSprite.setPosition(skateboarderNest.frameCounter, skateboarderNest.slot);
            skateboarderNest.onSprite.paint(g);
            skateboarderNest.offSprite.setPosition(skateboarderNest.frameCounter, skateboarderNest.slot);
            skateboarderNest.offSprite.paint(g);
        } else {
            final PlayerRunner runner = player;
            g = g1;
            final PlayerRunner nestedPlayer = runner;
            // The glow is drawn only on ticks where glowTimer equals glowInterval; a coin pickup
            // sets the timer to 0, and update counts it up again.
            if (nestedPlayer.glowTimer == nestedPlayer.glowInterval) {
                nestedPlayer.glowSprite.setPosition(nestedPlayer.posX, nestedPlayer.posY);
                nestedPlayer.glowSprite.paint(g);
            }
            nestedPlayer.runSprite.setPosition(nestedPlayer.posX, nestedPlayer.posY);
            nestedPlayer.runSprite.paint(g);
            // After an obstacle hit, the run sprite is hidden and the dead sprite takes its place.
            // When its animation reaches frame 5, GameMain.running goes false, which stops the
            // input handlers and switches update to the game-over countdown.
            if (nestedPlayer.hit && nestedPlayer.running == false) {
                nestedPlayer.runSprite.setVisible(false);
                nestedPlayer.deadSprite.setPosition(nestedPlayer.posX, nestedPlayer.posY);
                nestedPlayer.deadSprite.paint(g);
                if (nestedPlayer.deadSprite.getFrame() == 5) {
                    nestedPlayer.hit = false;
                    nestedPlayer.running = true;
                    GameMain.running = false;
                }
            }
            nestedPlayer.jumpSprite.setPosition(nestedPlayer.posX, nestedPlayer.posY);
            nestedPlayer.jumpSprite.paint(g);
        }
        // For each row, coins overlapping an obstacle are hidden, then one "+1" label is drawn at
        // that row index's height.
        for (int nestedk = 0; nestedk < trainCount; nestedk++) {
            for (int j = 0; j < trains[nestedk].visibleCount; j++) {
                for (int i = 0; i < obstacleCount; i++) {
                    // Coins that overlap an obstacle are hidden, so none can be collected inside
                    // an obstacle. Every collision here tests frame rectangles: MicroEmulator
                    // 2.0.4's pixel-level test throws for any frame but the first of a one-row
                    // sheet, and the frames are opaque, so both tests agree.
                    if (obstacles[i].pieceSprite.collidesWith(trains[nestedk].sprites[j], false)) {
                        trains[nestedk].sprites[j].setVisible(false);
                    }
                }
            }
            g1.setColor(100, 149, 237);
            g1.setFont(ScreenUtil.font);
            g1.drawString("+1", plusOneX + player.runSprite.getWidth()/2, plusOneY[nestedk], Graphics.TOP | Graphics.LEFT);
        }
        for (int i = 0; i < trainCount; i++) {
            for (int j = 0; j < trains[i].visibleCount; j++) {
                // Only the sprite currently shown is tested. MIDP's collidesWith is false for a
                // hidden sprite, so each coin counts once until update makes it visible again.
                if (onFoot && game.playScreen.player.runSprite.collidesWith(trains[i].sprites[j], false) || 
                        onFoot == false && game.playScreen.skateboardRunner.onSprite.collidesWith(trains[i].sprites[j], false)) {
                    game.playScreen.player.glowTimer  = 0;
                    plusOneX = player.posX ;
                    // plusOneY is reset here by coin index j, while paint draws and update raises
                    // it by row index.
                    plusOneY[j] = plusOneBaseY;
                    trains[i].sprites[j].setVisible(false);
                    scoreBoard.addCoin(1);
                    game.host.sound.play(2);
                    
                }
            }
        }
        for (int i = 0; i < obstacleCount; i++) {
            // On foot, touching an obstacle starts the death sequence; the run sprite is hidden on
            // the next paint, so the hit and its sounds do not repeat.
            if (onFoot && game.playScreen.obstacles[i].pieceSprite.collidesWith(game.playScreen.player.runSprite, false)) {
                game.playScreen.player.hit  = true;
                game.playScreen.player.running  = false;
                game.playScreen.player.state  = game.playScreen.player.downState;
                game.host.sound.play(3);
                game.host.sound.stop(1);
                game.host.sound.stop(5);
            }
        }
        for (int i = 0; i < obstacleCount; i++) {
            // On the board, an obstacle is destroyed instead: it is hidden until update respawns
            // it, the smoke timer restarts and toggleOnFoot puts the runner back on foot.
            if (onFoot == false && game.playScreen.obstacles[i].pieceSprite.collidesWith(game.playScreen.skateboardRunner.onSprite, false)) {
                game.playScreen.obstacles[i].pieceSprite.setVisible(false);
                smokeShown  = true;
                smokeTimer  = 0;
                game.host.sound.play(4);
                // Difficulty is taken back from ScoreHud.difficultyLevel when the board is lost.
                ScreenUtil.difficulty = ScoreHud.difficultyLevel;
                toggleOnFoot();
            }
        }
        if (smokeShown) {
            smokeSprite.setPosition(smokeX, smokeY);
            smokeSprite.paint(g1);
        }
        Graphics gr = g1;
        PlayScreen nestedPlay = this;
        // A custom banner, when set, replaces ScreenUtil.bannerImage in both places. In state 1 or
        // 3 a filled rectangle behind the top or bottom copy shows which one is selected.
        if (GameSettings.customBannerImage != null) {
            if (nestedPlay.state == 1) {
                gr.setColor(0, 0, 255);
                gr.fillRect(ScreenUtil.screenWidth/2 - GameSettings.customBannerImage.getWidth()/2 - 5, 0, GameSettings.customBannerImage.getWidth() + 20, GameSettings.customBannerImage.getHeight() + 5);
            } else if (nestedPlay.state == 3) {
                gr.setColor(0, 0, 255);
                gr.fillRect(ScreenUtil.screenWidth/2 - GameSettings.customBannerImage.getWidth()/2 - 5, ScreenUtil.screenHeight - GameSettings.customBannerImage.getHeight() - 5, GameSettings.customBannerImage.getWidth() + 20, GameSettings.customBannerImage.getHeight() + 20);
            }
            gr.drawImage(GameSettings.customBannerImage, ScreenUtil.screenWidth/2, ScreenUtil.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            gr.drawImage(GameSettings.customBannerImage, ScreenUtil.screenWidth/2, 0, Graphics.TOP | Graphics.HCENTER);
        } else {
            if (nestedPlay.state == 1) {
                gr.setColor(0, 0, 255);
                gr.fillRect(ScreenUtil.screenWidth/2 - ScreenUtil.bannerImage.getWidth()/2 - 5, 0, ScreenUtil.bannerImage.getWidth() + 20, ScreenUtil.bannerImage.getHeight() + 5);
            } else if (nestedPlay.state == 3) {
                gr.setColor(0, 0, 255);
                gr.fillRect(ScreenUtil.screenWidth/2 - ScreenUtil.bannerImage.getWidth()/2 - 5, ScreenUtil.screenHeight - ScreenUtil.bannerImage.getHeight() - 5, ScreenUtil.bannerImage.getWidth() + 20, ScreenUtil.bannerImage.getHeight() + 20);
            }
            gr.drawImage(ScreenUtil.bannerImage, ScreenUtil.screenWidth/2, ScreenUtil.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            gr.drawImage(ScreenUtil.bannerImage, ScreenUtil.screenWidth/2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        scoreBoard.paint(g1);
        g1.drawImage(pauseButtonImage, 0, ScreenUtil.screenHeight - pauseButtonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        // Drawn from the end of the death animation until update switches screens.
        if (GameMain.running == false) {
            g1.drawImage(gameOverImage, gameOverX, gameOverY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    /**
     * Ignored once GameMain.running is false.
     */
    public final void keyPressed(int keyCode) {
        if (GameMain.running) {
            switch (keyCode) {
                case -1:
                    // These two keys cycle the pause state in opposite directions; see
                    // changeState.
                    changeState(1, stateLimit,-1);
                    break;
                case -2:
                    changeState(stateLimit, 1,1);
                    break;
                case -3:
                    final PlayScreen nestedAction = this;
                    // A move left starts only when the runner is idle and not in lane 0, so a key
                    // held during a move is ignored.
                    if (nestedAction.player.lane != 0 && nestedAction.player.state == nestedAction.player.idleState) {
                        nestedAction.player.state = 0;
                        nestedAction.player.resetFrames();
                    }
                    final SpriteSwitcher rA = nestedAction.skateboardRunner;
                    // The board is moved by the same key with its own guards, so both are steered
                    // whichever one is shown.
                    if (rA.highestLevel != 0) {
                        if (rA.maxLevel == rA.speedB) {
                            rA.maxLevel = 0;
                            rA.toggleSprites();
                        }
                    }
                    break;
                case -4:
                    final PlayScreen nestedMove = this;
                    if (nestedMove.player.lane != nestedMove.player.maxLane && nestedMove.player.state == nestedMove.player.idleState) {
                        nestedMove.player.state = nestedMove.player.upState;
                        nestedMove.player.resetFrames();
                    }
                    final SpriteSwitcher rm = nestedMove.skateboardRunner;
                    if (rm.highestLevel != rm.stageB) {
                        if (rm.maxLevel == rm.speedB) {
                            final SpriteSwitcher rmN = rm;
                            rmN.maxLevel = rmN.speedA;
                            rm.toggleSprites();
                        }
                    }
                    break;
                case -5:
                    // Active only in the two highlight states 1 and 3.
                    if (state == 1 || state == 3)
                    {
                        game.host.Advertisement();
                    }
                    break;
                case -6:
                    exitToMenu();
                    break;
                case -7:
                    // Only marks the button held; the coins are charged in keyReleased.
                    buttonPressed = true;
                    break;
            }
        }
    }
    /**
     * Releasing the skateboard key after a press costs 50 coins, saves the new total under
     * "highScoreCoin", starts the smoke and switches between runner and board.
     */
    public final void keyReleased(int keyCode) {
        if (GameMain.running) {
            switch (keyCode) {
                case -7:
                    final PlayScreen nest = this;
                    if (nest.buttonPressed) {
                        nest.game.host.sound.play(4);
                        ScoreHud.coinCount  -= 50;
                        Storage.write("highScoreCoin", (new StringBuffer()).append("").append(ScoreHud.coinCount).toString());
                        // pressCount is raised to 1 and then, just below, reset together with
                        // buttonPressed, so each press charges once.
                        nest.pressCount  = ++nest.pressCount;
                        nest.smokeShown  = true;
                        nest.smokeTimer  = 0;
                        ScoreHud.setDifficulty(ScreenUtil.difficulty);
                        nest.toggleOnFoot();
                    }
                    if (nest.pressCount > 0) {
                        nest.buttonPressed = false;
                        nest.pressCount = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Records the touch x for swipe detection, but only between the top and bottom banners.
     */
    public final void pointerPressed(int x, int y) {
        if (GameMain.running) {
            if (x >= ScreenUtil.margin || y <= ScreenUtil.screenHeight - ScreenUtil.margin) {
                if (y <= ScreenUtil.screenHeight - ScreenUtil.bannerImage.getHeight() && y >= ScreenUtil.bannerImage.getHeight())
                {
                    final PlayScreen touch = this;
                    touch.player.touchX = x;
                    final SpriteSwitcher touchS = touch.skateboardRunner;
                    touchS.tick  = (x);
                }
            }
            // A touch going down on the skateboard button readies it for pointerReleased.
            if (x > ScreenUtil.screenWidth - buttonImage.getWidth() && y > ScreenUtil.screenHeight - 2 * buttonImage.getHeight()) {
                buttonPressed = true;
            }
        }
    }

    /**
     * Checks run in order, and the first two return: the bottom-left corner leaves for the menu, a
     * banner tap calls Advertisement and leaves, then swipes are handled, then the skateboard
     * button.
     */
    public final void pointerReleased(int x, int y) {
        if (GameMain.running) {
            if (x < ScreenUtil.margin && y > ScreenUtil.screenHeight - ScreenUtil.margin) {
                exitToMenu();
                return;
            }
            if (y > ScreenUtil.screenHeight - ScreenUtil.bannerImage.getHeight() || y < ScreenUtil.bannerImage.getHeight()) {
                game.host.Advertisement();
                exitToMenu();
                return;
            }
            final PlayScreen play = this;
            final PlayScreen stand = play;
            // A horizontal swipe of more than 10 pixels changes lane.
            if (play.player.lane != stand.player.maxLane && x - play.player.touchX > 10 && play.player.state == play.player.idleState) {
                play.player.state = play.player.upState;
                play.player.resetFrames();
            } else if (play.player.lane != 0 && play.player.touchX - x > 10 && play.player.state == play.player.idleState) {
                play.player.state = 0;
                play.player.resetFrames();
            }
            final SpriteSwitcher sty = play.skateboardRunner;
            final SpriteSwitcher stance = sty;
            // The board takes the same swipe, measured from the tick recorded in pointerPressed,
            // and moves only when no board move is running.
            if (sty.highestLevel != stance.stageB && x - stance.tick > 10 && stance.maxLevel == stance.speedB) {
                stance.maxLevel = stance.speedA;
                stance.toggleSprites();
            } else if (stance.highestLevel != 0 && stance.tick - x > 10 && stance.maxLevel == stance.speedB) {
                stance.maxLevel = 0;
                stance.toggleSprites();
            }
            // Same rectangle as in pointerPressed, the right edge and two button heights up from
            // the bottom, so the press and release must both fall inside it.
            if (x > ScreenUtil.screenWidth - play.buttonImage.getWidth() && x < ScreenUtil.screenWidth) {
                if (y > ScreenUtil.screenHeight - 2 * play.buttonImage.getHeight() && y < ScreenUtil.screenHeight) {
                    if (play.buttonPressed) {
                        play.game.host.sound.play(4);
                        ScoreHud.coinCount  -= 50;
                        Storage.write("highScoreCoin", (new StringBuffer()).append("").append(ScoreHud.coinCount).toString());
                        play.pressCount  = ++play.pressCount;
                        play.smokeShown  = true;
                        play.smokeTimer  = 0;
                        ScoreHud.setDifficulty(ScreenUtil.difficulty);
                        play.toggleOnFoot();
                    }
                    if (play.pressCount > 0) {
                        play.buttonPressed = false;
                        play.pressCount = 0;
                    }
                }
            }
        }
    }

    /**
     * Switches the host back to the menu and stops sound 1; the round's objects are kept as they
     * are.
     */
    public final void exitToMenu() {
        GameMain.screenState = GameMain.menuState;
        game.host.sound.stop(1);
        game.host.full();
    }

    /**
     * Does nothing while paused. While GameMain.running is true it advances one tick of the round,
     * otherwise it counts the delay before the game-over screen.
     */
    public final void update() {
        if (paused == false) {
            if (GameMain.running) {
                final BackgroundLayer bg = background;
                final BackgroundLayer bgNest = bg;
                bgNest.y += bgNest.speed;
                // Wraps once the top copy has scrolled more than one image height below the
                // screen; with a 320-high image, y goes from 648 back to 328.
                if (bgNest.y - bgNest.image.getHeight() > ScreenUtil.screenHeight) {
                    bgNest.y -= bgNest.image.getHeight();
                }
                final PlayerRunner play = player;
                final PlayerRunner playerNest = play;
                // Recomputed every tick so a difficulty change takes effect at once; the run frame
                // advances every 200/difficulty ticks.
                playerNest.animDelay = (200/ScreenUtil.difficulty);
                playerNest.glowTimer++;
                playerNest.animTick = ++playerNest.animTick;
                if (playerNest.animTick == playerNest.animDelay) {
                    playerNest.runSprite.nextFrame();
                    playerNest.animTick = 0;
                }
                if (player.state == 0) {
                    final PlayerRunner gameplay = play;
                    final PlayerRunner gameplayNest = gameplay;
                    gameplay.jumpSprite.setTransform(Sprite.TRANS_NONE);
                    // A lane move takes jumpSteps ticks: x shifts laneWidth/jumpSteps each tick,
                    // and y rises by a quarter of the jump sprite's width for the first half and
                    // falls by the same amount for the second. With laneWidth 80 and jumpSteps 8,
                    // that is 10 pixels a tick.
                    if (gameplay.jumpStep < gameplay.jumpSteps) {
                        gameplayNest.posX -= gameplayNest.laneWidth/gameplayNest.jumpSteps;
                        gameplayNest.jumpStep = ++gameplayNest.jumpStep;
                        if (gameplayNest.jumpStep <= gameplayNest.jumpSteps/2) {
                            gameplayNest.posY -= gameplayNest.jumpSprite.getWidth()/4;
                        } else {
                            gameplayNest.posY += gameplayNest.jumpSprite.getWidth()/4;
                        }
                    }
                    else if (gameplay.jumpStep > 0) {
                        // Only after the last step are lane and laneX updated and the runner made
                        // idle again, which re-enables input.
                        gameplayNest.jumpStep = 0;
                        gameplayNest.state = gameplayNest.idleState;
                        gameplayNest.lane = --gameplayNest.lane;
                        gameplayNest.resetFrames();
                        gameplayNest.laneX -= gameplayNest.laneWidth;
                    }
                } else if (player.state == player.upState) {
                    final PlayerRunner nest = play;
                    final PlayerRunner playerTeeth = nest;
                    // The right move mirrors the jump sprite and the left move clears the
                    // transform, so it faces the direction of travel.
                    nest.jumpSprite.setTransform(Sprite.TRANS_MIRROR);
                    if (nest.jumpStep < nest.jumpSteps) {
                        playerTeeth.posX += playerTeeth.laneWidth/playerTeeth.jumpSteps;
                        playerTeeth.jumpStep = ++playerTeeth.jumpStep;
                        if (playerTeeth.jumpStep <= playerTeeth.jumpSteps/2) {
                            playerTeeth.posY -= playerTeeth.jumpSprite.getWidth()/4;
                        } else {
                            playerTeeth.posY += playerTeeth.jumpSprite.getWidth()/4;
                        }
                    }
                    else if (nest.jumpStep > 0) {
                        playerTeeth.jumpStep = 0;
                        playerTeeth.state = playerTeeth.idleState;
                        playerTeeth.lane = ++playerTeeth.lane;
                        playerTeeth.resetFrames();
                        playerTeeth.laneX += playerTeeth.laneWidth;
                    }
                } else if (player.state == player.idleState) {
                    final PlayerRunner leg = play;
                    
                    // While the sprite's bottom is below the top of the pause button, the runner
                    // rises by hopStep each tick. If posY lands exactly on half the screen width,
                    // the step becomes a fifth of the sprite height.
                    int value = leg.posY + leg.runSprite.getHeight();
                    int board = leg.game.playScreen.pauseButtonImage.getHeight();
                    if (value > ScreenUtil.screenHeight - board) {
                        leg.posY -= leg.hopStep;
                        if (leg.posY == (ScreenUtil.screenWidth/2)) {
                            leg.hopStep = (leg.runSprite.getHeight()/5);
                        }
                    }
                } else if (player.state == player.downState) {
                    // bobDelay is 1 after startGame, so each tick advances the dead sprite and
                    // moves it down by a fiftieth of the screen height.
                    player.bobTick++;
                    if (player.bobTick == player.bobDelay) {
                        player.deadSprite.nextFrame();
                        player.bobTick = 0;
                        player.posY += ScreenUtil.screenHeight/50;
                    }
                }
                // When set to 0 or more, glowCounter counts up to glowTrigger, advances the glow
                // frame once and goes back to -1.
                if (player.glowCounter == player.glowTrigger) {
                    player.glowSprite.nextFrame();
                    player.glowCounter = -1;
                } else if (player.glowCounter >= 0) {
                    player.glowCounter++;
                }
                scoreBoard.updateTime();
                // Same animation rule as the runner, using offsetX as the tick and offsetY as the
                // delay.
                skateboardRunner.offsetY = 200/ScreenUtil.difficulty;
                skateboardRunner.offsetX = ++skateboardRunner.offsetX;
                if (skateboardRunner.offsetX == skateboardRunner.offsetY) {
                    skateboardRunner.onSprite.nextFrame();
                    skateboardRunner.offsetX = 0;
                }
                // maxLevel drives the board's lane move like the runner's state: 0 moves it left,
                // speedA right, and speedB is at rest. lives counts steps up to maxFrames.
                if (skateboardRunner.maxLevel == 0) {
                    final SpriteSwitcher drivenSkateboard = skateboardRunner;
                    skateboardRunner.offSprite.setTransform(Sprite.TRANS_NONE);
                    if (drivenSkateboard.lives < drivenSkateboard.maxFrames) {
                        drivenSkateboard.frameCounter  = ((drivenSkateboard.frameCounter - (drivenSkateboard.timer/drivenSkateboard.maxFrames)));
                        drivenSkateboard.lives  = ++drivenSkateboard.lives;
                        if (drivenSkateboard.lives <= drivenSkateboard.maxFrames/2) {
                            drivenSkateboard.slot  = ((drivenSkateboard.slot - drivenSkateboard.offSprite.getWidth()/4));
                        } else {
                            drivenSkateboard.slot  = ((drivenSkateboard.slot + drivenSkateboard.offSprite.getWidth()/4));
                        }
                    } else if (drivenSkateboard.lives > 0) {
                        drivenSkateboard.lives  = (0);
                        drivenSkateboard.maxLevel  = (drivenSkateboard.speedB);
                        // highestLevel goes down after a left move and up after a right move, the
                        // same way the runner's lane does.
                        drivenSkateboard.highestLevel  = (--drivenSkateboard.highestLevel);
                        drivenSkateboard.toggleSprites();
                        drivenSkateboard.lastValue  = ((drivenSkateboard.lastValue - drivenSkateboard.timer));
                    }
                } else if (skateboardRunner.maxLevel == skateboardRunner.speedA) {
                    final SpriteSwitcher rb = skateboardRunner;
                    skateboardRunner.offSprite.setTransform(Sprite.TRANS_MIRROR);
                    if (rb.lives < rb.maxFrames) {
                        rb.frameCounter  = ((rb.frameCounter + (rb.timer/rb.maxFrames)));
                        rb.lives  = ++rb.lives;
                        if (rb.lives <= rb.maxFrames/2) {
                            rb.slot  = ((rb.slot - rb.offSprite.getWidth()/4));
                        } else {
                            rb.slot  = ((rb.slot + rb.offSprite.getWidth()/4));
                        }
                    } else if (rb.lives > 0) {
                        rb.lives  = (0);
                        rb.maxLevel  = (rb.speedB);
                        rb.highestLevel++;
                        rb.toggleSprites();
                        rb.lastValue  = ((rb.lastValue + rb.timer));
                    }
                } else if (skateboardRunner.maxLevel == skateboardRunner.speedB) {
                    final SpriteSwitcher skate = skateboardRunner;
                    final SpriteSwitcher slide = skate;
                    // The board at rest rises until it clears the pause button, using hitCount the
                    // way the runner uses hopStep.
                    int value = slide.slot + skate.onSprite.getHeight();
                    int boardHeight = slide.game.playScreen.pauseButtonImage.getHeight();
                    if (value > ScreenUtil.screenHeight - boardHeight) {
                        slide.slot  = ((slide.slot - skate.hitCount));
                        if (slide.slot == ScreenUtil.screenWidth/2) {
                            slide.hitCount  = (skate.onSprite.getHeight()/5);
                        }
                    }
                }
                // Every label rises by a twentieth of the run sprite height each tick, 4 pixels
                // for an 80-high sprite, and keeps going off the top.
                for (int c = 0; c < trainCount; ++c) {
                    plusOneY[c] -= player.runSprite.getHeight()/20;
                }
                for (int i = 0; i < obstacleCount; ++i) {
                    final FrameChooser nest = obstacles[i];
                    nest.y += nest.speed;
                    // Once below the screen the obstacle is moved back above it in a new lane.
                    if (nest.y > ScreenUtil.screenHeight + ScreenUtil.screenHeight/2) {
                        // The lane this obstacle held is freed before claimSlot picks again.
                        obstacleHits[nest.pickedIndex] = 0;
                        FrameChooser nets = nest;
                        nets.game.host.sound.stop(5);
                        nets.game.host.sound.play(5);
                        nets.pickedIndex  = (nets.claimSlot());
                        if (nets.pickedIndex  == 0) {
                            nets.x = player.leftX - nets.pieceSprite.getWidth()/2;
                        } else if (nets.pickedIndex  == 1) {
                            nets.x = player.centerX - nets.pieceSprite.getWidth()/2;
                        } else if (nets.pickedIndex  == 2) {
                            nets.x = player.rightX - nets.pieceSprite.getWidth()/2;
                        }
                        // A respawned obstacle always goes back to the height where startGame puts
                        // obstacle 1, and is made visible again after a board hit hid it.
                        nest.y = -ScreenUtil.screenHeight/2 - (nest.pieceSprite.getHeight() + 2*ScreenUtil.margin);
                        nest.pieceSprite.setVisible(true);
                    }
                }
                for (int k = 0; k < trainCount; k++) {
                    TrainRow w = trains[k];
                    // frameDelay is 1 from startGame, so visible coins advance a frame every tick.
                    w.frameTick = ++w.frameTick;
                    if (w.frameTick == w.frameDelay) {
                        for (int j = 0; j < w.visibleCount; j++) {
                            w.sprites[j].nextFrame();
                        }
                        w.frameTick = 0;
                    }
                    w.y += w.speed;
                    // Coin 0 is the lowest, so the row resets once its y passes two screen
                    // heights. The new y is 0 or above the screen, so later coins in the same loop
                    // do not trigger again.
                    for (int z = 0; z < w.visibleCount; z++) {
                        // When any visible coin in the row is more than two screen heights down,
                        // the row moves back above the screen using its row index k, as startGame
                        // does, and draws a new layout.
                        if (w.y - w.sprites[z].getHeight() * z > 2 * ScreenUtil.screenHeight) {
                            w.y = k * (-3 * ScreenUtil.screenHeight) / w.game.playScreen.trainCount;
                            w.respawn();
                        }
                    }
                    for (int j = 0; j < w.visibleCount; j++) {
                        // Coins above a quarter of the screen are shown again, so a row hidden by
                        // pickups or obstacles shows all its coins again once it comes back above
                        // that line.
                        if (w.y - w.sprites[j].getHeight() * j < ScreenUtil.screenHeight / 4) {
                            w.sprites[j].setVisible(true);
                        }
                    }
                }
                // Smoke frames change every 300/difficulty ticks, whether or not the smoke is
                // drawn.
                smokeFrameCounter++;
                if (smokeFrameCounter == smokeDelay) {
                    smokeSprite.nextFrame();
                    smokeFrameCounter = 0;
                }
                smokeTimer++;
                // smokeTimer counts up from 0 after a board hit; when it reaches smokeTime the
                // smoke stops being drawn.
                if (smokeTimer == smokeTime) {
                    smokeShown = false;
                    return;
                }
            } else {
                // With difficulty 4 the game-over screen appears 500 ticks after the death
                // animation ends.
                final int timeout = 2000/ ScreenUtil.difficulty;
                if (deathTimer >= timeout) {
                    deathTimer = 0;
                    GameMain.screenState = GameMain.gameOverState;
                    game.host.full();
                } else {
                    deathTimer ++;
                }
            }
        }
    }

    /**
     * Switches between the runner and the skateboard; paint uses the new value on its next frame.
     */
    private void toggleOnFoot() {
        if (onFoot == true) {
            onFoot = false;
        } else {
            onFoot = true;
        }
    }
}
