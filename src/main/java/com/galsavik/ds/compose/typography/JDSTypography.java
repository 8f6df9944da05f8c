package com.galsavik.ds.compose.typography;

/**
 * This interface enforces the strict defined set of typography styles and makes available these styles for internal and external access.
 * @see JDSTextStyle
 */
public interface JDSTypography {
    /**
     * Each getter name gives font size then line height, so Style24Line32 is size 24 on a 32 line.
     * Implementations must supply all eighteen getters because none has a default.
     */
    public JDSTextStyle getStyle12Line16();
    public JDSTextStyle getStyle14Line16();
    public JDSTextStyle getStyle14Line16Alt();
    public JDSTextStyle getStyle12Line16Alt();
    public JDSTextStyle getStyle16Line24();
    public JDSTextStyle getStyle16Line24Alt();
    public JDSTextStyle getStyle18Line24();
    public JDSTextStyle getStyle12Line16Loose();
    public JDSTextStyle getStyle24Line32Loose();
    public JDSTextStyle getStyle24Line32LooseAlt();
    public JDSTextStyle getStyle16Line24Plain();
    public JDSTextStyle getStyle24Line32Tight();
    public JDSTextStyle getStyle16Line24Tight();
    public JDSTextStyle getStyle18Line24Loose();
    public JDSTextStyle getStyle32Line36();
    public JDSTextStyle getStyle40Line44();
    public JDSTextStyle getStyle48Line52();
    public JDSTextStyle getStyle64Line68();
}
