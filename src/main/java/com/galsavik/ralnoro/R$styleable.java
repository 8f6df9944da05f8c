package com.galsavik.ralnoro;

public final class R$styleable {
        /**
         * Attribute ids for CircularTimerView in ascending order. The index constants below are
         * positions in this array, so a TypedArray from obtainStyledAttributes with this array is
         * read using those indexes.
         */
        public static final int[] CircularTimerView = {2130968671, 2130968682, 2130969251, 2130969508, 2130969644, 2130969651, 2130969657, 2130969658, 2130969659, 2130969703, 2130969819, 2130969835, 2130969847, 2130969959};
        public static final int CircularTimerView_backgroundColor = 0;
        public static final int CircularTimerView_backgroundWidth = 1;
        public static final int CircularTimerView_isClockwise = 2;
        /**
         * For example, maxValue = 3 reads the fourth entry, 2130969508. Inserting an attribute
         * earlier in the array would shift every later index.
         */
        public static final int CircularTimerView_maxValue = 3;
        public static final int CircularTimerView_prefix = 4;
        public static final int CircularTimerView_progressBackgroundColor = 5;
        public static final int CircularTimerView_progressColor = 6;
        public static final int CircularTimerView_progressText = 7;
        public static final int CircularTimerView_progressTextColor = 8;
        public static final int CircularTimerView_roundedCorners = 9;
        public static final int CircularTimerView_startingPoint = 10;
        public static final int CircularTimerView_strokeWidthDimension = 11;
        public static final int CircularTimerView_suffix = 12;
        public static final int CircularTimerView_textSize = 13;
    }
