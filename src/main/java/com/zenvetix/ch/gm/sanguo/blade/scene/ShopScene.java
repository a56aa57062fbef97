/*
 * Runs an equipment shop screen where the player browses, buys and equips items of one category at
 * a time, using on-screen buttons or knife strokes across three large sprites. onStart reads the
 * layout from the blade configuration string, builds the menu, weapon and character sprites, and
 * looks up the named buttons and texts. It then calls ChangeTab to load the blade list and the
 * player's score. The arrow events move currentIndex and call LoadSprite, which slides the old
 * item sprite out and the new one in; the cost text and the playAnimationOver flag come back only
 * when that slide ends. Touch strokes are drawn through SceneDrawRule and tested against the three
 * sprites, which either switches the category or leaves for the welcome scene, and onStop releases
 * the timer and knife pool that onStart created.
 */
package com.zenvetix.ch.gm.sanguo.blade.scene;

import android.graphics.Point;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.GameConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.EquipmentInfo;
import com.zenvetix.ch.gm.sanguo.blade.entity.IAdMob;
import com.zenvetix.ch.gm.sanguo.blade.entity.KnifeCollision;
import com.zenvetix.ch.gm.sanguo.blade.rule.CollisionRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.EquipmentRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.KnifePoolRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneDrawRule;
import com.zenvetix.ch.gm.sanguo.blade.rule.SceneUI;
import com.zenvetix.ch.gm.sanguo.blade.rule.UserScoreRule;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * onStart must run before any event, touch or update handler, because the lists, buttons, poolRule
 * and timer those handlers use are assigned in onStart or ChangeTab.
 */
public class ShopScene extends SceneBase {

    /**
     * Layout numbers from the shop scene config, split on both ';' and ','. Indices 0-3, 4-7 and
     * 8-11 give x, y, width and height of the menu, weapon and character sprites.
     */
    private String[] bladeConfigs;

    /**
     * Set once a stroke has hit one of the three sprites, so the rest of that stroke cannot
     * trigger a second hit; cleared on the next ACTION_DOWN.
     */
    private boolean isFinish;
    private KnifePoolRule poolRule;
    /**
     * The six shop buttons, handed to SceneDrawRule.IsDrawKnife with every stroke segment.
     */
    private ArrayList<BaseEntity> outList;
    /**
     * Last touch point; each segment is drawn from here to the current event, then this point
     * moves forward.
     */
    private float previousPositionX;
    private float previousPositionY;

    // 手势提示
    private AnimatedSprite gesturePrompt;
    /**
     * Created in onStart and destroyed in onStop; it is only passed to SceneUI.playGesturePrompt.
     */
    private Timer timer;

    /**
     * Set true in onStart and not changed in this class; passed to playGesturePrompt every frame.
     */
    private boolean isGesturePrompt;
    /**
     * Start and end points of the gesture hint path, computed in onStart from the menu sprite
     * bounds.
     */
    float fromX;
    float fromY;
    float toX;
    float toY;

    /**
     * Items of the current category as returned by EquipmentRule.GetEquipment(typeID);
     * currentIndex points into it, and index 0 is where the right arrow gets disabled.
     */
    private ArrayList<EquipmentInfo> lst;
    private int currentIndex;

    /**
     * Resting, off-left and off-right positions of the item sprite, plus its size; an item always
     * slides between pos and either pos0 or pos2.
     */
    private Point pos;
    private Point pos0;
    private Point pos2;
    private Point size;
    /**
     * The item sprite currently shown; LoadSprite replaces it with a new Sprite on every call.
     */
    private Sprite solider;

    /** 按钮 */
    Button btn_left;
    Button btn_right;
    Button btn_buy;
    Button btn_use;
    Button btn_stop;
    Button btn_buyMoney;

    /** 左加右减 */
    private Point moveXAdd;
    /**
     * Overshoot amounts: the incoming sprite goes 3 px past pos, swings 2 px past it the other
     * way, then settles on pos.
     */
    private Point moveXRemove;

    // 装备大类
    private int typeID;
    /**
     * Set false in onStart and not changed in this class, so LoadSprite hides the money button and
     * the money titles each time it shows an item.
     */
    private boolean isCanBuy;

    // 人物，刀，菜单
    private AnimatedSprite menuSprite;
    private AnimatedSprite weaponSprite;
    private AnimatedSprite characterSprite;

    Text costShadowTxt;
    Text costTxt;

    Text moneyShadowTxt;
    Text moneyTxt;

    /**
     * Gate for the arrow events: cleared when an arrow is taken and set again only when the
     * incoming slide finishes, so taps during a slide are dropped.
     */
    private boolean playAnimationOver;

    private final String productId = "blade_gold50k";// 购买金币
    private final int productGold = 50000;// 购买金币数

    @Override
    public void onEvent(String targetEventName) {
        if (targetEventName != null) {
            // "OnClickLeft" moves forward in the list (index up) and slides items leftward;
            // "OnClickRight" moves back.
            if (targetEventName.equals("OnClickLeft")) {
                if (playAnimationOver) {
                    playAnimationOver = false;
                    SoundManager.play("LeftToRight");
                    if (currentIndex < lst.size() - 1) {
                        currentIndex++;
                        LoadSprite(false);
                    }
                    // After moving, the arrows are reset from the new index, so left is off on the
                    // last item and right is off on the first.
                    if (currentIndex == lst.size() - 1) {
                        btn_left.setDisable(true);
                    }
                    btn_right.setDisable(currentIndex == 0 ? true : false);
                }
            } else if (targetEventName.equals("OnClickRight")) {
                if (playAnimationOver) {
                    playAnimationOver = false;
                    SoundManager.play("LeftToRight");
                    if (currentIndex > 0) {
                        currentIndex--;
                        LoadSprite(true);
                    }
                    if (currentIndex == 0) {
                        btn_right.setDisable(true);
                    }
                    btn_left
                            .setDisable(currentIndex != lst.size() - 1 ? false
                                    : true);
                }
            } else if (targetEventName.equals("OnClickMoney")) {
            } else if (targetEventName.equals("OnClickBuy")) {
                SoundManager.play("smallMenu");
                // The score is checked locally first only to show a message; BuyEquipment then
                // decides, and on success the cached score is lowered instead of reloaded.
                if (currentScore >= lst.get(currentIndex).CostScore()) {
                    // 增加购买的装备
                    EquipmentInfo info = lst.get(currentIndex);
                    if (new UserScoreRule(WSWAndEngineActivity.getInstance())
                            .BuyEquipment(info.getId(), info.CostScore())) {
                        btn_buy.setDisable(true);
                        btn_buy.hide();
                        btn_use.setDisable(false);
                        currentScore -= info.CostScore();
                        ShowCurrentScore();
                        // Marking the cached item bought keeps the buy button hidden when this
                        // item is shown again without reloading the list.
                        info.setIsBuyed(1);
                    } else {
                        Toast.makeText(WSWAndEngineActivity.getInstance(),
                                "购买失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WSWAndEngineActivity.getInstance(),
                            "积分不足", Toast.LENGTH_SHORT).show();
                }
            } else if (targetEventName.equals("OnClickUse")
                    || targetEventName.equals("OnClickStop")) {
                SoundManager.play("smallMenu");
                EquipmentInfo info = lst.get(currentIndex);
                if (targetEventName.equals("OnClickUse"))
                    info.setIsUseed(1);
                else if (targetEventName.equals("OnClickStop"))
                    info.setIsUseed(0);
                // The change is saved first, and buttons and knife state change only if
                // SetEquipmentUse succeeds; on failure the toast shows but info keeps the flag set
                // just above.
                if (new EquipmentRule(WSWAndEngineActivity.getInstance())
                        .SetEquipmentUse(typeID, info.getId(), info.getIsUseed())) {
                    ChangeUseSate(info.getIsUseed());
                    if (typeID == 2) {
                        // 刀片类型
                        if (info.getIsUseed() == 1) {
                            // EnumKnife.valueOf needs the item name to match an enum constant
                            // exactly, or it throws IllegalArgumentException.
                            GameConfig.currentEnumKnife = EnumKnife.valueOf(info
                                    .getName());
                            // Only one blade may be in use: every cached item is cleared, then
                            // this one is set again.
                            for (EquipmentInfo eqInfo : lst) {
                                eqInfo.setIsUseed(0);
                            }
                            info.setIsUseed(1);
                        } else {
                            // Stopping a blade falls back to EnumKnife.Knife.
                            GameConfig.currentEnumKnife = EnumKnife.Knife;
                        }
                        // A new pool is built after currentEnumKnife changes, so strokes made
                        // afterwards in this scene go through it.
                        poolRule = new KnifePoolRule(this);
                    }
                } else {
                    Toast.makeText(WSWAndEngineActivity.getInstance(), "失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /** 变更积分显示 */
    private void ShowCurrentScore() {
        ((Text) getEntityManager().getEntity("scoreShadowTxt"))
                .setText("" + currentScore);
        ((Text) getEntityManager().getEntity("scoreTxt"))
                .setText("" + currentScore);

        // For score 12345 (5 digits) in a non-English language, x = 160 + 0 + 24 * 4 = 256, and in
        // English it is 331, so the button sits just after the score text, 24 px further per extra
        // digit.
        int offset = GameConfig.moreLanguage.equals("en") ? 75 : 0;
        btn_buyMoney
                .getEntity()
                .setPosition(
                        160 + offset
                                + 24 * (("" + currentScore).toCharArray().length - 1),
                        10);
    }

    /**
     * Player score cached for this scene: reloaded in ChangeTab and lowered after a purchase.
     */
    private int currentScore = 0;

    /**
     * Cleared when a stroke hits a sprite, so that stroke's ACTION_UP does not also play the
     * "useKnife" sound after "kill".
     */
    boolean playKnifeSound = true;

    @Override
    public void onStart() {
        isGesturePrompt = true;
        ((IAdMob) WSWAndEngineActivity.getInstance()).showAd();
        playAnimationOver = true;
        MusicManager.play("welcomescenebg");
        isCanBuy = false;
        // Replacing ';' with ',' lets the config use either separator; Integer.parseInt below
        // throws NumberFormatException if any of the first twelve fields is not an integer.
        bladeConfigs = GameConfig.bladeConfigRule.getShopScene().replace(";",
                ",").split(",");
        timer = TimeManager.createTimer();
        typeID = 2;
        isFinish = false;
        GameConfig.currentSceneBase = this;
        poolRule = new KnifePoolRule(this);
        outList = new ArrayList<BaseEntity>();
        outList.add(getEntityManager().getEntity("btn_left"));
        outList.add(getEntityManager().getEntity("btn_right"));
        outList.add(getEntityManager().getEntity("btn_buy"));
        outList.add(getEntityManager().getEntity("btn_buyMoney"));
        outList.add(getEntityManager().getEntity("btn_use"));
        outList.add(getEntityManager().getEntity("btn_stop"));

        Point tmpPos = new Point(Integer.parseInt(bladeConfigs[0]),
                Integer.parseInt(bladeConfigs[1]));
        Point tmpSize = new Point(Integer.parseInt(bladeConfigs[2]),
                Integer.parseInt(bladeConfigs[3]));

        menuSprite = new AnimatedSprite(

                tmpPos.x,

                tmpPos.y,

                tmpSize.x,

                tmpSize.y,

                WSWAndEngineActivity
                        .getResourceManager()
                        .getTiledTextureRegion(
                                ShopScene.this,
                                "btn_menu").deepCopy(),
                WSWAndEngineActivity.getInstance()
                        .getVertexBufferObjectManager());

        // Menu, weapon and character sprites go into the scene's child at index 5, while item
        // sprites go into the child at index 3.
        getScene().getChild(5).attachChild(menuSprite);

        // 手势提示
        fromX = tmpPos.x - tmpSize.x * 1 / 8;
        toX = tmpPos.x + tmpSize.x * 3 / 4;
        fromY = tmpPos.y + tmpSize.y * 6 / 8;
        toY = tmpPos.y + tmpSize.y / 8;
        final Point gestureSize = new Point(84, 120);
        gesturePrompt = new AnimatedSprite(fromX, fromY,
                gestureSize.x, gestureSize.y,
                WSWAndEngineActivity.getResourceManager()
                        .getTiledTextureRegion(ShopScene.this, "GesturePrompt"),
                WSWAndEngineActivity.getInstance()
                        .getVertexBufferObjectManager());
        gesturePrompt.animate(100);
        // Starts at scale 0, so the hand is not visible at first.
        gesturePrompt.setScale(0.0f);
        getScene().attachChild(gesturePrompt);

        // 武器
        tmpPos = new Point(Integer.parseInt(bladeConfigs[4]),
                Integer.parseInt(bladeConfigs[5]));
        tmpSize = new Point(Integer.parseInt(bladeConfigs[6]),
                Integer.parseInt(bladeConfigs[7]));
        weaponSprite = new AnimatedSprite(tmpPos.x, tmpPos.y, tmpSize.x,
                tmpSize.y,

                WSWAndEngineActivity
                        .getResourceManager()
                        .getTiledTextureRegion(
                                ShopScene.this,
                                "btn_weapon").deepCopy(),

                WSWAndEngineActivity.getInstance()
                        .getVertexBufferObjectManager());

        getScene().getChild(5).attachChild(weaponSprite);

        // 人物
        tmpPos = new Point(Integer.parseInt(bladeConfigs[8]),
                Integer.parseInt(bladeConfigs[9]));
        tmpSize = new Point(Integer.parseInt(bladeConfigs[10]),
                Integer.parseInt(bladeConfigs[11]));

        characterSprite = new AnimatedSprite(tmpPos.x, tmpPos.y, tmpSize.x,
                tmpSize.y,

                WSWAndEngineActivity
                        .getResourceManager()
                        .getTiledTextureRegion(
                                ShopScene.this,
                                "btn_character").deepCopy(),

                WSWAndEngineActivity.getInstance()
                        .getVertexBufferObjectManager());

        getScene().getChild(5).attachChild(characterSprite);

        costShadowTxt = ((Text) getEntityManager().getEntity(
                "costShadowTxt"));
        costTxt = ((Text) getEntityManager().getEntity("costTxt"));

        moneyShadowTxt = ((Text) getEntityManager().getEntity(
                "moneyShadowTxt"));
        moneyTxt = ((Text) getEntityManager().getEntity("moneyTxt"));

        btn_buy = (Button) getEntityManager().getEntity("btn_buy");
        btn_buyMoney = (Button) getEntityManager().getEntity(
                "btn_buyMoney");

        btn_use = (Button) getEntityManager().getEntity("btn_use");
        btn_stop = (Button) getEntityManager().getEntity("btn_stop");

        btn_left = (Button) getEntityManager().getEntity("btn_left");
        btn_right = (Button) getEntityManager().getEntity(
                "btn_right");

        moveXAdd = new Point(3, 0);
        moveXRemove = new Point(2, 0);
        pos = new Point(240, 70);
        size = new Point(250, 353);
        pos0 = new Point(-180, 70);
        pos2 = new Point(630, 70);

        SetTxtColor(0,
                0,
                0,
                new String[] { "costTitleShadowTxt", "costShadowTxt",
                        "moneyTitleShadowTxt", "moneyShadowTxt",
                        "scoreShadowTxt" });
        SetTxtColor(78, 255, 0, new String[] { "costTitleTxt",
                "moneyTitleTxt" });
        SetTxtColor(255, 150, 0, new String[] { "costTxt", "moneyTxt",
                "scoreTxt" });

        // 默认加载刀具
        ChangeTab();
    }

    /**
     * Called from onStart and after a stroke hits the weapon or character sprite. It resets to the
     * first item of typeID and reloads score and list; a sprite still on screen slides out to the
     * left through LoadSprite(false).
     */
    private void ChangeTab() {
        currentIndex = 0;
        currentScore = new UserScoreRule(WSWAndEngineActivity.getInstance())
                .GetScore();
        ShowCurrentScore();
        EquipmentRule rule = new EquipmentRule(
                WSWAndEngineActivity.getInstance());
        lst = rule.GetEquipment(typeID);
        btn_right.setDisable(true);
        btn_left.setDisable(false);
        LoadSprite(false);
    }

    public void LoadSprite(boolean IsLeftToRight) {
        // A null or empty list returns before anything changes, so the previous item sprite and
        // cost stay on screen.
        if (lst == null || lst.size() == 0)
            return;
        EquipmentInfo info = lst.get(currentIndex);
        // The outgoing sprite slides off screen and is then detached. A new Sprite is created for
        // every item shown.
        if (solider != null) {
            MoveXModifier mod;
            // The outgoing sprite leaves the side opposite to where the new one enters:
            // left-to-right sends it to pos2, otherwise to pos0.
            if (!IsLeftToRight)
                mod = new MoveXModifier(0.3f, pos.x, pos0.x, detachListen);
            else
                mod = new MoveXModifier(0.3f, pos.x, pos2.x, detachListen);
            solider.registerEntityModifier(mod);
        }
        TextureRegion textureRegion = WSWAndEngineActivity
                .getResourceManager().getTextureRegion(this,
                        "shop_" + info.getName());
        MoveXModifier mod1;
        MoveXModifier mod2;
        MoveXModifier mod3;
        if (IsLeftToRight) {
            solider = new Sprite(pos0.x, pos0.y, size.x, size.y,
                    textureRegion.deepCopy(), WSWAndEngineActivity.getInstance()
                            .getVertexBufferObjectManager());
            // Entering from the left, the sprite moves -180 → 243 in 0.3 s, then 243 → 238 and 238
            // → 240 in 0.03 s each, 0.36 s in all; from the right it goes 630 → 237 → 242 → 240.
            mod1 = new MoveXModifier(0.3f, pos0.x, pos.x + moveXAdd.x);
            mod2 = new MoveXModifier(0.03f, pos.x + moveXAdd.x, pos.x
                    - moveXRemove.x);
            mod3 = new MoveXModifier(0.03f, pos.x - moveXRemove.x, pos.x,
                    toShowCostScoreListen);

        } else {
            solider = new Sprite(pos2.x, pos2.y, size.x, size.y,
                    textureRegion.deepCopy(), WSWAndEngineActivity.getInstance()
                            .getVertexBufferObjectManager());
            mod1 = new MoveXModifier(0.3f, pos2.x, pos.x - moveXAdd.x);
            mod2 = new MoveXModifier(0.03f, pos.x - moveXAdd.x, pos.x
                    + moveXRemove.x);
            mod3 = new MoveXModifier(0.03f, pos.x + moveXRemove.x, pos.x,
                    toShowCostScoreListen);

        }
        // Only mod3 carries toShowCostScoreListen, so the cost appears and the arrows unlock only
        // after the whole sequence.
        SequenceEntityModifier mod = new SequenceEntityModifier(mod1, mod2,
                mod3);
        solider.registerEntityModifier(mod);

        getScene().getChild(3).attachChild(solider);

        costShadowTxt.setText(info.CostScore() + "");
        costTxt.setText(info.CostScore() + "");
        // The cost stays hidden until the slide ends.
        costShadowTxt.getEntity().setVisible(false);
        costTxt.getEntity().setVisible(false);
        // Unbought: buy is shown and enabled only if affordable, and Use is shown through
        // ChangeUseSate(0) but then disabled. Bought: buy is hidden and the Use/Stop pair follows
        // getIsUseed.
        if (info.getIsBuyed() == 0) {
            btn_buy.show();
            if (info.CostScore() <= currentScore)
                btn_buy.setDisable(false);
            else
                btn_buy.setDisable(true);
            ChangeUseSate(0);
            btn_use.setDisable(true);
        } else {
            btn_buy.hide();
            ChangeUseSate(info.getIsUseed());
        }

        if (!isCanBuy) {
            btn_buyMoney.hide();
            Text moneyTitleShadowTxt = ((Text) getEntityManager()
                    .getEntity("moneyTitleShadowTxt"));
            Text moneyTitleTxt = ((Text) getEntityManager().getEntity(
                    "moneyTitleTxt"));
            moneyTitleShadowTxt.hide();
            moneyTitleTxt.hide();
        }
    }

    /**
     * Exactly one of Use and Stop is shown and enabled: 0 shows Use, any other value shows Stop.
     */
    private void ChangeUseSate(int isUseed) {
        if (isUseed == 0) {
            btn_use.setDisable(false);
            btn_use.show();
            btn_stop.setDisable(true);
            btn_stop.hide();
        } else {
            btn_use.setDisable(true);
            btn_use.hide();
            btn_stop.setDisable(false);
            btn_stop.show();
        }
    }

    /**
     * Channels are given as 0-255 and divided by 255, e.g. (255, 150, 0) becomes (1.0, about
     * 0.588, 0.0); each tag must name an entity the manager holds.
     */
    private void SetTxtColor(int r, int g, int b, String[] tagNames) {
        for (int i = 0; i < tagNames.length; i++) {
            getEntityManager().getEntity(tagNames[i]).getEntity()
                    .setColor(r / 255f, g / 255f, b / 255f);
        }
    }

    /**
     * Attached only to the last step of an incoming slide; it reveals the cost and reopens the
     * arrow gate.
     */
    IEntityModifier.IEntityModifierListener toShowCostScoreListen = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier,
                IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier,
                IEntity pItem) {
            costShadowTxt.getEntity().setVisible(true);
            costTxt.getEntity().setVisible(true);
            playAnimationOver = true;
        }
    };

    /**
     * Shared by every outgoing slide; it detaches whichever sprite finished, pItem, so an item
     * leaves the scene only after it has moved off.
     */
    IEntityModifier.IEntityModifierListener detachListen = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier,
                IEntity pItem) {

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier,
                IEntity pItem) {
            pItem.detachSelf();
        }
    };

    /**
     * Each frame advances the knife pool, then hands the gesture path and timer to
     * SceneUI.playGesturePrompt; this needs poolRule, which onStop sets to null.
     */
    @Override
    public void onUpdate(float secondsElapsed) {
        // 手势提示
        poolRule.onUpdateMove(secondsElapsed);
        SceneUI.playGesturePrompt(this, poolRule, timer, isGesturePrompt,
                gesturePrompt, fromX, toX, fromY, toY);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        super.onSceneTouchEvent(pScene, pSceneTouchEvent);
        // A new stroke starts here: the start point is recorded and the hit and sound flags are
        // reset.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            previousPositionX = pSceneTouchEvent.getX();
            previousPositionY = pSceneTouchEvent.getY();
            isFinish = false;
            playKnifeSound = true;
        } else {
            // On ACTION_UP the "useKnife" sound plays if the last segment qualifies and no sprite
            // was hit during this stroke.
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
                    && playKnifeSound) {
                if (SceneDrawRule.IsDrawKnife(outList, previousPositionX,
                        previousPositionY, pSceneTouchEvent))
                    SoundManager.play("useKnife");
            }
            // Every non-down event, ACTION_UP included, may draw a segment and test it for hits;
            // the last point moves forward either way.
            if (SceneDrawRule.IsDrawKnife(outList, previousPositionX,
                    previousPositionY, pSceneTouchEvent)) {
                KnifeCollision lineInfo = SceneDrawRule.DrawKnife(this, 6,
                        previousPositionX, previousPositionY, pSceneTouchEvent,
                        poolRule);
                VolidateCollision(lineInfo);
                previousPositionX = pSceneTouchEvent.getX();
                previousPositionY = pSceneTouchEvent.getY();
            } else {
                previousPositionX = pSceneTouchEvent.getX();
                previousPositionY = pSceneTouchEvent.getY();
            }
        }
        return true;
    }

    /**
     * Checks run in the order menu, weapon, character, so a line crossing several counts only for
     * the first. A menu hit leaves for WelcomeScene, while weapon and character set typeID to 2 or
     * 1 and reload through ChangeTab.
     */
    private void VolidateCollision(KnifeCollision lineInfo) {
        if (!isFinish) {
            if (CollisionRule.Instance.VolidateCollision(lineInfo, menuSprite)) {
                isFinish = true;
                playKnifeSound = false;
                SoundManager.play("kill");
                if (GameConfig.isVibrate)
                    VibratorManager.vibrate();
                SceneDrawRule.DrawKnifeDirection(this, menuSprite, lineInfo, 7,
                        WelcomeScene.class, poolRule);
            } else if (CollisionRule.Instance.VolidateCollision(lineInfo,
                    weaponSprite)) {
                SoundManager.play("kill");
                playKnifeSound = false;
                if (GameConfig.isVibrate)
                    VibratorManager.vibrate();
                isFinish = true;
                SceneDrawRule.DrawKnifeDirection(this, weaponSprite, lineInfo,
                        7, null, poolRule);
                typeID = 2;
                ChangeTab();
            } else if (CollisionRule.Instance.VolidateCollision(lineInfo,
                    characterSprite)) {
                SoundManager.play("kill");
                playKnifeSound = false;
                if (GameConfig.isVibrate)
                    VibratorManager.vibrate();
                isFinish = true;
                SceneDrawRule.DrawKnifeDirection(this, characterSprite,
                        lineInfo, 7, null, poolRule);
                typeID = 1;
                ChangeTab();
            }
        }
    }

    @Override
    public boolean onPressBack() {
        // Back always goes to the welcome scene and returns true to mark the key as handled.
        transitScene(WelcomeScene.class);
        return true;
    }

    @Override
    public void onStop() {
        // Releases the timer and pool made in onStart; after this poolRule is null, so onUpdate
        // must not run again before onStart.
        super.onStop();
        // 手势提示
        TimeManager.destroyTimer(timer);
        poolRule.clearFirePoint();
        poolRule = null;
        MusicManager.stop("welcomescenebg");
    }
}
