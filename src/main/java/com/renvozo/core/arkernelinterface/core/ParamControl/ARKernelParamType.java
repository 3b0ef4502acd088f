/*
 * Defines two code-to-enum mappings. ParamTypeEnum names the kind of control, and its codes 1 to 3
 * share names with the slider, check and string control subclasses. ParamFlagEnum names what a
 * control adjusts. Both enums store an int per constant and expose a getter. Both offer a
 * valueOf(int) that scans the constants in order and falls back to the 0-valued None constant on
 * no match.
 */
package com.renvozo.core.arkernelinterface.core.ParamControl;

public class ARKernelParamType
{
	/**
	 * <参数控制类型>
	 */
	public enum ParamTypeEnum {
		/**
		 * Code 0 doubles as the fallback, so an unknown type and an explicit 0 are
		 * indistinguishable after lookup.
		 */
		ParamType_None(0),		///< <无>
		ParamType_Slider(1),	///< <进度条>
		ParamType_Check(2),		///< <多选框>
		ParamType_String(3);	///< <文本>

        /**
         * Binds each constant's code once, at class initialization.
         */
        ParamTypeEnum(int paramType) {
            this.paramType = paramType;
        }

        public int getParamType() {
            return paramType;
        }

        /**
         * Example: valueOf(2) returns ParamType_Check; valueOf(4) or any negative code returns
         * ParamType_None.
         */
        public static ParamTypeEnum valueOf(int paramType) {
            ParamTypeEnum[] array = ParamTypeEnum.values();
            for (ParamTypeEnum e : array) {
                if (e.getParamType() == paramType) {
                    return e;
                }
            }
            return ParamType_None;
        }

        /**
         * Package-private and non-final; only the constructor assigns it in the shown code.
         */
        int paramType;
	}

	/**
	 * <参数控制标识>
	 */
	public enum ParamFlagEnum {
		/**
		 * The flag codes fall into groups by their high hex digits: 0x01xxx for face and body
		 * adjustments, 0x02xxx for debug switches, and 0x03xxx for custom strings. The low digits
		 * count up from 1 within each group.
		 */
		ParamFlag_None(0x00000),			///< <无>
		ParamFlag_EyeTrans(0x01001),		///< <眼睛形变>
		ParamFlag_FaceTrans(0x01002),		///< <脸部形变>
		ParamFlag_JawTrans(0x01003),		///< <下巴形变>
		ParamFlag_ScaleAlaNasi(0x01004),	///< <鼻翼>
		/**
		 * Per its own note, one slider range spans two effects: negative values pucker the mouth
		 * and positive values open it.
		 */
		ParamFlag_MouthTrans(0x01005),		///< <嘴巴变化：负为撅嘴，正为张嘴>
		ParamFlag_BrightEye(0x01006),		///< <灵动双眼>
		ParamFlag_Realtime_Slim(0x01007),	///< <带阴影的瘦脸、腿部实时变化>
		ParamFlag_Realtime_Shrink_Head(0x01008),///< <带阴影的缩小头部>
		ParamFlag_Realtime_Lengthen(0x01009),	///< <增高>
		ParamFlag_StaticOpacity(0x0100a),		///< <Face Dancy透明度，可复用，直接在rtface节点上读取>
		ParamFlag_Black_Eye(0x0100b),			///< <去黑眼圈>
		ParamFlag_Black_Spot(0x0100c),			///< <去黑痣>
		ParamFlag_Eye_Distance(0x0100d),		///< <调整眼睛间距>
		ParamFlag_Eye_Corner(0x0100e),			///< <调整眼睛角度>
		ParamFlag_Nose_Longer(0x0100f),			///< <长鼻>
		ParamFlag_Face_Whittle(0x01010),		///< <削脸>
		ParamFlag_Face_Smaller(0x01011),		///< <小脸>
		ParamFlag_Face_Forehead(0x01012),		///< <额头>
		ParamFlag_Teeth_White(0x01013),			///< <美牙>
		ParamFlag_Teeth_Long_Leg(0x01014),		///< <长腿>
		ParamFlag_Compre_EyeBrow(0x01015),		///< <综合美妆眉毛>
		ParamFlag_Wocan(0x01016),		///< <涡残>
		ParamFlag_LipStick(0x01017),		///< <口红>
		ParamFlag_Cheek_Color(0x01018),		///< <腮红>
		ParamFlag_EyeBrow(0x01019),		///< <眉毛>
		ParamFlag_EyeLiner(0x0101a),		///< <眼线>
		ParamFlag_EyeLash(0x0101b),		///< <睫毛>
		ParamFlag_Bronzers(0x0101c),		///< <修容>
		ParamFlag_Narrow_Face(0x0101d),		///< <窄脸>
		ParamFlag_EyePupil(0x0101e),          ///< <亮瞳>
		ParamFlag_EyeShadow(0x0101f),
		ParamFlag_MouthBreadth(0x01020),
		ParamFlag_UpperLip(0x01021),
		ParamFlag_LowerLip(0x01022),
		/**
		 * The 0x01 group ends here, so valueOf(0x01024) returns ParamFlag_None.
		 */
		ParamFlag_ShrinkNose(0x01023),

		/**
		 * The debug group starts at 0x02001 and runs without gaps up to 0x02021 on the last debug
		 * constant.
		 */
		ParamFlag_EnableDebug(0x02001),					///< <启用调试>
		ParamFlag_EnableFaceDebug(0x02002),				///< <启用人脸调试>
		ParamFlag_EnableFacePointDebug(0x02003),		///< <启用人脸关键点调试>
		ParamFlag_EnableFaceRectDebug(0x02004),			///< <启用人脸框调试>
		ParamFlag_EnableFaceIDDebug(0x02005),			///< <启用人脸ID调试>
		ParamFlag_EnableFaceIndexDebug(0x02006),		///< <启用人脸Index调试>
		ParamFlag_EnableFaceGenderDebug(0x02007),		///< <启用人脸性别调试>
		ParamFlag_EnableFaceAgeDebug(0x02008),			///< <启用人脸年龄调试>
		ParamFlag_EnableFaceRaceDebug(0x02009),			///< <启用人脸人种调试>
		ParamFlag_EnableAnimalDebug(0x0200a),			///< <启用宠物调试>
		ParamFlag_EnableAnimalPointDebug(0x0200b),		///< <启用宠物渲染关键点>
		ParamFlag_EnableAnimalRectDebug(0x0200c),		///< <启用宠物边界框>
		ParamFlag_EnableAnimalIDDebug(0x0200d),			///< <启用宠物ID>
		ParamFlag_EnableAnimalIndexDebug(0x0200e),		///< <启用宠物Index调试>
		ParamFlag_EnableAnimalScoreDebug(0x0200f),		///< <启用宠物识别置信度调试>
		ParamFlag_EnableAnimalLabelDebug(0x02010),		///< <启用宠物识别Label调试>
		ParamFlag_EnableBodyDebug(0x02011),				///< <启用人体调试>
		ParamFlag_EnableBodyLineDebug(0x02012),			///< <启用人体连线调试>
		ParamFlag_EnableBodyPointScoreDebug(0x02013),	///< <启用人体关键点置信度调试>
		ParamFlag_EnableHandDebug(0x02014),				///< <启用手势调试>
		ParamFlag_EnableHandPointDebug(0x02015),		///< <启用手势点调试>
		ParamFlag_EnableHandRectDebug(0x02016),			///< <启用手势框调试>
		ParamFlag_EnableHandIDDebug(0x02017),			///< <启用手势ID调试>
		ParamFlag_EnableHandIndexDebug(0x02018),		///< <启用手势Index调试>
		ParamFlag_EnableHandActionDebug(0x02019),		///< <启用手势Action调试>
		ParamFlag_EnableHandScoreDebug(0x0201a),		///< <启用手势识别置信度调试>
		ParamFlag_EnableHandActionScoreDebug(0x0201b),	///< <启用手势识别动作置信度调试>
		ParamFlag_EnableBodySegmentDebug(0x0201c),		///< <启用人体分割调试>
		ParamFlag_EnableHairSegmentDebug(0x0201d),		///< <启用发型分割调试>
		ParamFlag_EnableSkySegmentDebug(0x0201e),		///< <启用天空分割调试>
		ParamFlag_EnableDeviceDebug(0x0201f),			///< <启用设备调试>
		ParamFlag_EnableSupportDebug(0x02020),			///< <启用设备支持调试>
		ParamFlag_EnableSlamDebug(0x02021),				///< <启用空间定位调试>

		/**
		 * This is the only constant in the 0x03 group; the semicolon ends the constant list.
		 */
		ParamFlag_CommonCustomString(0x03001);	///< <通用自定义字符串参数>


		/**
		 * Stores the raw code that getParamFlag returns and that valueOf matches against.
		 */
		ParamFlagEnum(int paramFlag) {
			this.paramFlag = paramFlag;
		}

		public int getParamFlag() {
			return paramFlag;
		}

		/**
		 * Linear search over a fresh values() array. Example: valueOf(0x0100a), which is 4106 in
		 * decimal, returns ParamFlag_StaticOpacity. Codes with no exact match, such as 0x02022,
		 * return ParamFlag_None.
		 */
		public static ParamFlagEnum valueOf(int paramFlag) {
			ParamFlagEnum[] array = ParamFlagEnum.values();
			for(ParamFlagEnum e : array) {
				if(e.getParamFlag() == paramFlag) {
					return e;
				}
			}
			return ParamFlag_None;
		}

		/**
		 * Package-private and non-final; only the constructor assigns it in the shown code.
		 */
		int paramFlag;
	}
}
