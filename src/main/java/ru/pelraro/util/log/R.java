package ru.pelraro.util.log;

public final class R {

	private R() {
	}

	public static final class attr {

		public static final int closedSlideVisibilityOffset = 0x7f040112;

		public static final int drawShadowForFirstSlide = 0x7f0401c2;

		public static final int drawShadowForLastSlide = 0x7f0401c3;

		public static final int lastSlideTransition = 0x7f0402f5;

		public static final int leftOverScrollInFling = 0x7f04034a;

		public static final int multipleClosedSlideVisibilityOffset = 0x7f04046d;

		public static final int rightOverScrollInFling = 0x7f0404f7;

		public static final int shadow = 0x7f040523;

		public static final int shadowRight = 0x7f040524;

		public static final int touchExtension = 0x7f04065e;

		private attr() {
		}
	}

	public static final class id {

		public static final int slide_stack_view_info = 0x7f0a0907;

		private id() {
		}
	}

	public static final class styleable {

		public static final int SlideStackView_closedSlideVisibilityOffset = 0;

		public static final int SlideStackView_drawShadowForFirstSlide = 1;

		public static final int SlideStackView_drawShadowForLastSlide = 2;

		public static final int SlideStackView_lastSlideTransition = 3;

		public static final int SlideStackView_leftOverScrollInFling = 4;

		public static final int SlideStackView_multipleClosedSlideVisibilityOffset = 5;

		public static final int SlideStackView_rightOverScrollInFling = 6;

		public static final int SlideStackView_shadow = 7;

		public static final int SlideStackView_shadowRight = 8;

		public static final int SlideStackView_touchExtension = 9;

		public static final int[] SlideStackView = {0x7f040112, 0x7f0401c2,
				0x7f0401c3, 0x7f0402f5, 0x7f04034a, 0x7f04046d, 0x7f0404f7,
				0x7f040523, 0x7f040524, 0x7f04065e};

		private styleable() {
		}
	}
}
