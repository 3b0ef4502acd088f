/*
 * Maps integer part-type codes to named enum constants and back. Each constant stores its code,
 * and getPartType returns it. valueOf(int) searches the constants in declaration order and returns
 * the first one whose code matches. When no constant matches, it falls back to PartType_None. The
 * codes are not contiguous: 21, 23 and 46 are skipped, so those inputs resolve to PartType_None.
 */
package com.renvozo.core.arkernelinterface.core;

/**
 * Serves only as a namespace for the nested enum and has no state of its own.
 */
public class ARKernelPartType {
    public enum PartTypeEnum {
        /**
         * Code 0 is both a real constant and the fallback of valueOf, so callers cannot tell an
         * unknown code from an explicit 0.
         */
        PartType_None(0),
        PartType_Static(1),
        PartType_Animation(2),
        PartType_Filter(3),
        PartType_3D(4),
        PartType_Facelift(5),
        PartType_Facebeauty(6),
        PartType_3DA(7),
        PartType_3DPaint(8),
        PartType_InsertFilters(9),
        PartType_3DScene(10),
        PartType_3DSkyBox(11),
        PartType_RTFaceFuse(12),
        PartType_FaceControl(13),
        PartType_Lipstick(14),
        PartType_ARRule1(15),
        PartType_Figure(16),
        PartType_Stroke(17),
        PartType_Blur(18),
        PartType_Motion(19),
        PartType_SplitEffect(20),
        /**
         * Code 21 has no constant, so valueOf(21) returns PartType_None; code 23, before
         * PartType_Ghost, is likewise unassigned.
         */
        PartType_Puzzle(22),
        PartType_Ghost(24),
        PartType_Timer(25),
        PartType_FaceAnimated(26),
        PartType_TransferFeatures(27),
        PartType_SegmentAnimated(28),
        PartType_Collision(29),
        PartType_RTFitFace(30),
        PartType_ChainAnimated(31),
        PartType_Chain3DA(32),
        PartType_RTMTL(33),
        PartType_Dyamic(34),
        PartType_FitFaceAnimated(35),
        PartType_PickPair(36),
        PartType_CommonFilter(37),
        PartType_FreezePath(38),
        PartType_Scissor(39),
        PartType_SimpleGesture(40),
        PartType_3DSlam(41),
        PartType_3DSlamFace(42),
        PartType_3DSlamPaint(43),
        PartType_Font(44),
        PartType_Composite(45), /// 合成渲染，将此节内所有的节做合成再渲染
        /**
         * Code 46 is unassigned, so valueOf(46) returns PartType_None rather than
         * PartType_Composite or PartType_SlamFont.
         */
        PartType_SlamFont(47),
        PartType_MagicPen(48),
        PartType_FaceDancy(49),
        PartType_GroundDeform(50),
        PartType_Walk(51),
        PartType_Physics(52),
        PartType_IrrePolygon(53),
        PartType_Scroll(54),
        PartType_NewReconstructor(55),
        PartType_NewReconstructorAnimated(56),
        PartType_FaceLimit(57),
        PartType_CutoutsFeatures(58),
        PartType_Stash(59),
        PartType_BeautifyGather(60),
        PartType_2DDoodle(61),  //2D涂鸦
        PartType_3DBrush(62),    //3D笔刷
        PartType_ARSkip(63),
        PartType_SlamParticle(64),
        PartType_3DLinearHat(65),
        PartType_GiphyWorld(66),
        PartType_3DFace(67),  /// 3D人脸
        PartType_FaceReplaceS(68),   // 表情动画
        PartType_FaceFont(69),   // 人脸跟随文字
        PartType_3DFaceReconstructor(70),  /// 3D人脸重建
        PartType_3DSlamAtmosphere(71),
        PartType_PbsSences(72),
        PartType_LuaAR(73),
        PartType_FacialVariant(74),
        PartType_3DCylinder(75),
        PartType_SlamScene(76),
        PartType_SoulOut(77),
        PartType_FacialVariantSPMLS(78),
        PartType_FacialVariantSPWarp(79),
        PartType_Debug(80),     ///< 调试功能
        PartType_FlexibleAnimation(81),
        PartType_LightingFoundation(82),   ///< 光影底座
        PartType_RealtimeFoundation(83),  ///< 实时底座
        PartType_RandomAnimated(84),    //< 随机化动画节
        PartType_Kira(85),  ///< Kira
        PartType_FreezeObject(86),  ///< 冻结物体
        PartType_RotateOverlap(87),  ///< 视频转屏
        PartType_GlassWaterDropFreezeObject(88),  ///< 水滴
        PartType_DoubleFaceReplace(89),  ///< 双人替换
        PartType_GlowBrushPart(90),  ///< 描边笔刷
        PartType_TextureFont(91),   // 带特效文字
        PartType_Script(92),   ///< 脚本节点
        PartType_NewFaceAnimated(93),   ///< 新形变
        PartType_Slim(94), /// 捏脸
        PartType_SegmentStrokeOBJ(95), // < 描边3D
        PartType_OpenMouth(96), /// 开幕
        PartType_Wocan(97),//< 涡残
        PartType_FacialChangeV3(98), // 表情动画v3
        /**
         * This lone semicolon ends the constant list, which the language requires before the
         * constructor and other members can follow.
         */
        ;

        /**
         * Runs once per constant at class initialization and binds the numeric code that valueOf
         * compares against.
         */
        PartTypeEnum(int partType) {
            this.partType = partType;
        }

        public int getPartType() {
            return this.partType;
        }

        /**
         * Overloads the compiler-generated valueOf(String). values() returns a fresh array on each
         * call, so every lookup copies and scans the whole list. Example: valueOf(45) returns
         * PartType_Composite; valueOf(-1) and valueOf(99) both return PartType_None.
         */
        public static PartTypeEnum valueOf(int partType) {
            PartTypeEnum[] arrayOfPartTypeEnum = values();
            int j = arrayOfPartTypeEnum.length;
            for (int i = 0; i < j; i++) {
                PartTypeEnum e = arrayOfPartTypeEnum[i];
                if (e.getPartType() == partType) {
                    return e;
                }
            }
            return PartType_None;
        }

        /**
         * Package-private and non-final; the constructor is the only place the shown code assigns
         * it.
         */
        int partType;
    }
}
