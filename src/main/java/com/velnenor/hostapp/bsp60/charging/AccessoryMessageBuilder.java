/*
 * Assembles an AccessoryMessage from forty sub-message fields, each paired with a presence bit in
 * bitField0 (32 bits) or bitField1 (8 bits). Values come in three ways: through the setters, by
 * direct writes to the public fields, or through mergeFromStream, which switches on values from
 * its com.a.b.e argument and merges a repeated record into the value already held. buildPartial
 * copies fields and bits into a new message whose field names differ from the builder's. build and
 * buildParsed add an isInitialized check on top of it, while copyBuilder, behind a(), b() and
 * clone(), seeds a fresh builder from such a message. A field's bit position must match across all
 * these paths.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Mutable and without synchronization: setters and mergeFromStream write fields and bits in place,
 * so an instance being filled should stay on one thread.
 */
public final class AccessoryMessageBuilder
  extends com.a.b.j
{
  /**
   * Public and tracked by bitField0 bit 0x40. Stream case 162 fills it, and buildPartial hands it
   * to the locale field. Writing it directly leaves bit 0x40 as it was, so buildPartial copies the
   * new value while the message's bit stays clear.
   */
  public Heartbeat label = Heartbeat.getDefaultInstance();
  /**
   * Public and tracked by bitField0 bit 0x4000. Stream case 226 fills it, and buildPartial sends
   * it to the message's storage field. As with label, a direct write does not set its bit.
   */
  public ValueList battery = ValueList.getDefaultInstance();
  /**
   * Public and tracked by bitField0 bit 0x800. Stream case 202 fills it, and it reaches the
   * message field of the same name. It is merged with mergeSettings and finished with
   * buildSettings, not mergeFrom and build.
   */
  public ThresholdSettings location = ThresholdSettings.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x1, the lowest bit. Stream case 10 fills it, and it reaches the
   * message's header field.
   */
  private ByteChunk header = ByteChunk.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x1000. Stream case 210 fills it, and buildPartial sends it to the
   * message's network field.
   */
  private EnabledSettings display = EnabledSettings.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x2. Stream case 18 stores it through setHistory, and it becomes the
   * message's footer.
   */
  private CodeResponse name = CodeResponse.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x4. Stream case 130 fills it, and it becomes the message's device
   * field.
   */
  private TouchEvent timeout = TouchEvent.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x8. Stream case 138 stores it through setMode, and it becomes the
   * message's account field.
   */
  private SizeRange mode = SizeRange.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x10. Stream case 146 stores it through setUptime, and it becomes the
   * message's profile field.
   */
  private UptimeMessage address = UptimeMessage.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x20. Stream case 154 fills it, and it becomes the message's session
   * field.
   */
  private StatusMessage port = StatusMessage.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x80. Stream case 170 fills it, and it becomes the message's config
   * field.
   */
  private Flag certificate = Flag.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x100. Stream case 178 fills it, and it becomes the message's audio
   * field, which is not the builder's own audio field.
   */
  private ProductInfo schedule = ProductInfo.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x200. Stream case 186 fills it, and it becomes the message's display
   * field.
   */
  private ProgressInfo flag = ProgressInfo.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x8000. Stream case 234 fills it, and it becomes the message's theme
   * field.
   */
  private Size sensor = Size.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x10000. Stream case 242 stores it through setAudio, and it becomes
   * the message's timer field. The message's own audio field comes from schedule instead.
   */
  private Offset audio = Offset.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x20000. Stream case 250 fills it, and it becomes the message's
   * camera field.
   */
  private Count power = Count.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x40000. Stream case 258 fills it, and it becomes the message's
   * speech field.
   */
  private MotionParams radio = MotionParams.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x80000. Stream case 266 fills it, and it becomes the message's
   * gesture field. The message's camera field comes from power instead.
   */
  private IntList camera = IntList.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x100000. Stream case 274 fills it, and it becomes the message's
   * history field.
   */
  private Toggle vibration = Toggle.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x200000. Stream case 282 stores it through setStatusRequest, and it
   * becomes the message's notification field.
   */
  private StatusRequest gps = StatusRequest.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x400000. Stream case 290 fills it, and it becomes the message's
   * weather field.
   */
  private Counter storage = Counter.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x1000000. Stream case 306 stores it through setLimitSettings, and it
   * becomes the message's contacts field.
   */
  private LimitSettings sync = LimitSettings.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x2000000. Stream case 314 stores it through setMotionConfig, and it
   * becomes the message's motionConfig field.
   */
  private MotionConfig wallpaper = MotionConfig.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x4000000. Stream case 322 stores through setEmptyMotion, and the
   * value becomes the message's emptyMotion field.
   */
  private EmptyMotionMessage ringtone = EmptyMotionMessage.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x8000000. Stream case 330 fills it, and it becomes the message's
   * alarm field.
   */
  private MotionReport keyboard = MotionReport.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x10000000. Stream case 338 fills it, and it becomes the message's
   * query field.
   */
  private AlarmReady accessibility = AlarmReady.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x20000000. Stream case 346 stores it through setToggleSettings, and
   * it becomes the message's media field.
   */
  private ToggleSettings security = ToggleSettings.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x40000000. Stream case 354 stores it through setChargeModeSettings,
   * and it becomes the message's message field.
   */
  private ChargeModeSettings update = ChargeModeSettings.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x80000000, the sign bit. Stream case 362 stores it through setFlags,
   * and it becomes the message's reminder field. The message's notification field comes from gps
   * instead.
   */
  private Flags notification = Flags.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x1. Stream case 370 stores it through setLanguage, and it becomes
   * the message's route field.
   */
  private ColorStep language = ColorStep.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x2. Stream case 378 fills it, and it becomes the message's
   * translation field.
   */
  private Dimensions region = Dimensions.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x4. Stream case 386 stores it through setPatternRequest, and it
   * becomes the message's search field. The message's theme field comes from sensor instead.
   */
  private PatternRequest theme = PatternRequest.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x10. Stream case 2042 stores it through setLabeledToggle, and it
   * becomes the message's ui field.
   */
  private LabeledToggle keypad = LabeledToggle.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x20. Stream case 2034 fills it, and it becomes the message's
   * shortcut field.
   */
  private StatusResponse wifi = StatusResponse.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x40. Stream case 2026 stores through setEmptyMessage, and the value
   * becomes the message's settings field.
   */
  private EmptyMessage bluetooth = EmptyMessage.getDefaultInstance();
  /**
   * Tracked by bitField1 bit 0x80, the highest bit that buildPartial carries. Stream case 2018
   * fills it, and it becomes the message's tip field.
   */
  private Label nfc = Label.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x400. Stream case 194 stores it through setChargeSettings, and it
   * becomes the message's sensor field, not the builder's sensor.
   */
  private ChargeSettings owner = ChargeSettings.getDefaultInstance();
  /**
   * Tracked by bitField0 bit 0x800000. Stream case 298 stores it through setBackup, and it becomes
   * the message's calendar field.
   */
  private TextMessage backup = TextMessage.getDefaultInstance();
  /**
   * Public and tracked by bitField1 bit 0x8. Stream case 394 fills it, and it becomes the
   * message's tts field. It is merged with mergeSettings and finished with buildSettings.
   */
  public AppIcon font = AppIcon.getDefaultInstance();
  /**
   * Public and tracked by bitField0 bit 0x2000. Stream case 218 stores it through setNotification,
   * and it becomes the message's battery field.
   */
  public AppSettings network = AppSettings.getDefaultInstance();
  /**
   * Presence bits for the 32 fields from header to notification. With bit 0x80000000 set the int
   * is negative, which is why that bit's tests compare against Integer.MIN_VALUE.
   */
  public int bitField0;
  /**
   * Presence bits 0x1 to 0x80 for the eight fields from language to nfc. buildPartial carries only
   * these eight bits to the message.
   */
  public int bitField1;
  
  /**
   * Package-private, so instances come from create or copyBuilder. Every field starts at its
   * type's default instance and both bit fields start at 0.
   */
  AccessoryMessageBuilder() {}
  
  // Builds the message for a parse, failing with a parse error when it is not initialized.
  static AccessoryMessage buildParsed(AccessoryMessageBuilder builder)
    throws com.a.b.m
  {
    // buildPartial does no initialization check, so the check is made here. On failure, the thrown
    // com.a.b.m carries only the message text of a new MissingFieldsException, not that exception itself.
    AccessoryMessage localMotionData = builder.buildPartial();
    if (!localMotionData.isInitialized())
    {
      com.dorrotra.runtime.MissingFieldsException exception = new com.dorrotra.runtime.MissingFieldsException();
      throw new com.a.b.m(exception.getMessage());
    }
    return localMotionData;
  }
  
  // Reads fields until tag 0 or a tag that cannot be skipped.
  private AccessoryMessageBuilder mergeFromStream(com.a.b.e input, com.a.b.h registry)
    throws IOException
  {
    // The loop exits only through the two returns, because break only leaves the switch. Reading
    // goes on until input.a yields 0 or input.b returns false. An IOException thrown midway leaves
    // every field merged so far in place, with its bit set.
    int tag;
    while (true)
    {
      tag = input.a();
      switch (tag)
      {
      default: 
        // Any value with no case goes to input.b. The loop continues while input.b returns true,
        // and the builder returns itself once it returns false.
        if (!input.b(tag)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        // Each case follows one pattern. It starts an empty sub-builder, seeds it with the held
        // value only if the field's bit is set, passes it to input.a, then stores the result and
        // sets the bit. The seeding makes a second record for the same field merge into the first
        // instead of replacing it.
        ByteChunkBuilder byteChunkBuilder = ByteChunk.newBuilder();
        if ((this.bitField0 & 0x1) == 1) {
          byteChunkBuilder.mergeFrom(this.header);
        }
        input.a(byteChunkBuilder, registry);
        this.header = byteChunkBuilder.build();
        // Assigning the field and OR-ing its bit here is the setter's work without the setter's
        // null check.
        this.bitField0 |= 0x1;
        break;
      case 18: 
        CodeResponseBuilder codeResponseBuilder = CodeResponse.newBuilder();
        if ((this.bitField0 & 0x2) == 2) {
          codeResponseBuilder.mergeFrom(this.name);
        }
        input.a(codeResponseBuilder, registry);
        // The setter both stores the value and sets bit 0x2, so this case has no separate OR. A
        // null result would make the setter throw NullPointerException.
        setHistory(codeResponseBuilder.buildPartial());
        break;
      case 130: 
        TouchEventBuilder touchEventBuilder = TouchEvent.newBuilder();
        if ((this.bitField0 & 0x4) == 4) {
          touchEventBuilder.mergeFrom(this.timeout);
        }
        input.a(touchEventBuilder, registry);
        this.timeout = touchEventBuilder.buildPartial();
        this.bitField0 |= 0x4;
        break;
      case 138: 
        SizeRangeBuilder sizeRangeBuilder = SizeRange.newBuilder();
        if ((this.bitField0 & 0x8) == 8) {
          sizeRangeBuilder.mergeFrom(this.mode);
        }
        input.a(sizeRangeBuilder, registry);
        setMode(sizeRangeBuilder.build());
        break;
      case 146: 
        UptimeMessageBuilder uptimeMessageBuilder = UptimeMessage.newBuilder();
        if ((this.bitField0 & 0x10) == 16) {
          uptimeMessageBuilder.mergeFrom(this.address);
        }
        input.a(uptimeMessageBuilder, registry);
        setUptime(uptimeMessageBuilder.buildPartial());
        break;
      case 154: 
        StatusMessageBuilder statusMessageBuilder = StatusMessage.newBuilder();
        if ((this.bitField0 & 0x20) == 32) {
          statusMessageBuilder.mergeFrom(this.port);
        }
        input.a(statusMessageBuilder, registry);
        this.port = statusMessageBuilder.build();
        this.bitField0 |= 0x20;
        break;
      case 162: 
        HeartbeatBuilder heartbeatBuilder = Heartbeat.newBuilder();
        if ((this.bitField0 & 0x40) == 64) {
          heartbeatBuilder.mergeFrom(this.label);
        }
        input.a(heartbeatBuilder, registry);
        // this builder's build method is static
        this.label = HeartbeatBuilder.build();
        this.bitField0 |= 0x40;
        break;
      case 170: 
        FlagBuilder flagBuilder = Flag.newBuilder();
        if ((this.bitField0 & 0x80) == 128) {
          flagBuilder.mergeFrom(this.certificate);
        }
        input.a(flagBuilder, registry);
        this.certificate = flagBuilder.build();
        this.bitField0 |= 0x80;
        break;
      case 178: 
        ProductInfoBuilder productInfoBuilder = ProductInfo.newBuilder();
        if ((this.bitField0 & 0x100) == 256) {
          productInfoBuilder.mergeFrom(this.schedule);
        }
        input.a(productInfoBuilder, registry);
        this.schedule = productInfoBuilder.build();
        this.bitField0 |= 0x100;
        break;
      case 186: 
        ProgressInfoBuilder progressInfoBuilder = ProgressInfo.newBuilder();
        if ((this.bitField0 & 0x200) == 512) {
          progressInfoBuilder.mergeFrom(this.flag);
        }
        input.a(progressInfoBuilder, registry);
        this.flag = progressInfoBuilder.build();
        this.bitField0 |= 0x200;
        break;
      case 194: 
        ChargeSettingsBuilder chargeSettingsBuilder = ChargeSettings.newBuilder();
        if ((this.bitField0 & 0x400) == 1024) {
          // The Settings-style builders seed through mergeSettings where the other cases use
          // mergeFrom.
          chargeSettingsBuilder.mergeSettings(this.owner);
        }
        input.a(chargeSettingsBuilder, registry);
        setChargeSettings(chargeSettingsBuilder.buildPartial());
        break;
      case 202: 
        ThresholdSettingsBuilder thresholdSettingsBuilder = ThresholdSettings.newBuilder();
        if ((this.bitField0 & 0x800) == 2048) {
          thresholdSettingsBuilder.mergeSettings(this.location);
        }
        input.a(thresholdSettingsBuilder, registry);
        this.location = thresholdSettingsBuilder.buildSettings();
        this.bitField0 |= 0x800;
        break;
      case 210: 
        EnabledSettingsBuilder enabledSettingsBuilder = EnabledSettings.newBuilder();
        if ((this.bitField0 & 0x1000) == 4096) {
          enabledSettingsBuilder.mergeSettings(this.display);
        }
        input.a(enabledSettingsBuilder, registry);
        this.display = enabledSettingsBuilder.buildSettings();
        this.bitField0 |= 0x1000;
        break;
      case 218: 
        AppSettingsBuilder appSettingsBuilder = AppSettings.newBuilder();
        if ((this.bitField0 & 0x2000) == 8192) {
          appSettingsBuilder.mergeFrom(this.network);
        }
        input.a(appSettingsBuilder, registry);
        setNotification(appSettingsBuilder.buildPartial());
        break;
      case 226: 
        ValueListBuilder valueListBuilder = ValueList.newBuilder();
        if ((this.bitField0 & 0x4000) == 16384) {
          valueListBuilder.mergeFrom(this.battery);
        }
        input.a(valueListBuilder, registry);
        this.battery = valueListBuilder.build();
        this.bitField0 |= 0x4000;
        break;
      case 234: 
        SizeBuilder sizeBuilder = Size.newBuilder();
        if ((this.bitField0 & 0x8000) == 32768) {
          sizeBuilder.mergeFrom(this.sensor);
        }
        input.a(sizeBuilder, registry);
        this.sensor = sizeBuilder.build();
        this.bitField0 |= 0x8000;
        break;
      case 242: 
        OffsetBuilder offsetBuilder = Offset.newBuilder();
        if ((this.bitField0 & 0x10000) == 65536) {
          offsetBuilder.mergeFrom(this.audio);
        }
        input.a(offsetBuilder, registry);
        setAudio(offsetBuilder.buildPartial());
        break;
      case 250: 
        CountBuilder countBuilder = Count.newBuilder();
        if ((this.bitField0 & 0x20000) == 131072) {
          countBuilder.mergeFrom(this.power);
        }
        input.a(countBuilder, registry);
        this.power = countBuilder.build();
        this.bitField0 |= 0x20000;
        break;
      case 258: 
        MotionParamsBuilder motionParamsBuilder = MotionParams.newBuilder();
        if ((this.bitField0 & 0x40000) == 262144) {
          motionParamsBuilder.mergeFrom(this.radio);
        }
        input.a(motionParamsBuilder, registry);
        this.radio = motionParamsBuilder.build();
        this.bitField0 |= 0x40000;
        break;
      case 266: 
        IntListBuilder intListBuilder = IntList.newBuilder();
        if ((this.bitField0 & 0x80000) == 524288) {
          intListBuilder.mergeFrom(this.camera);
        }
        input.a(intListBuilder, registry);
        this.camera = intListBuilder.buildPartial();
        this.bitField0 |= 0x80000;
        break;
      case 274: 
        ToggleBuilder toggleBuilder = Toggle.newBuilder();
        if ((this.bitField0 & 0x100000) == 1048576) {
          toggleBuilder.mergeFrom(this.vibration);
        }
        input.a(toggleBuilder, registry);
        this.vibration = toggleBuilder.buildPartial();
        this.bitField0 |= 0x100000;
        break;
      case 282: 
        StatusRequestBuilder statusRequestBuilder = StatusRequest.newBuilder();
        if ((this.bitField0 & 0x200000) == 2097152) {
          statusRequestBuilder.mergeFrom(this.gps);
        }
        input.a(statusRequestBuilder, registry);
        setStatusRequest(StatusRequestBuilder.build());
        break;
      case 290: 
        CounterBuilder counterBuilder = Counter.newBuilder();
        if ((this.bitField0 & 0x400000) == 4194304) {
          counterBuilder.mergeFrom(this.storage);
        }
        input.a(counterBuilder, registry);
        this.storage = counterBuilder.buildPartial();
        this.bitField0 |= 0x400000;
        break;
      case 298: 
        TextMessageBuilder textMessageBuilder = TextMessage.newBuilder();
        if ((this.bitField0 & 0x800000) == 8388608) {
          textMessageBuilder.mergeFrom(this.backup);
        }
        input.a(textMessageBuilder, registry);
        setBackup(textMessageBuilder.buildPartial());
        break;
      case 306: 
        LimitSettingsBuilder limitSettingsBuilder = LimitSettings.newBuilder();
        if ((this.bitField0 & 0x1000000) == 16777216) {
          limitSettingsBuilder.mergeSettings(this.sync);
        }
        input.a(limitSettingsBuilder, registry);
        setLimitSettings(limitSettingsBuilder.buildPartial());
        break;
      case 314: 
        MotionConfigBuilder motionConfigBuilder = MotionConfig.newBuilder();
        if ((this.bitField0 & 0x2000000) == 33554432) {
          motionConfigBuilder.mergeFrom(this.wallpaper);
        }
        input.a(motionConfigBuilder, registry);
        setMotionConfig(motionConfigBuilder.buildPartial());
        break;
      case 322: 
        EmptyMotionMessageBuilder emptyMotionMessageBuilder = EmptyMotionMessage.newBuilder();
        if ((this.bitField0 & 0x4000000) == 67108864) {
          emptyMotionMessageBuilder.mergeFrom(this.ringtone);
        }
        input.a(emptyMotionMessageBuilder, registry);
        setEmptyMotion(EmptyMotionMessageBuilder.createEmptyMessage());
        break;
      case 330: 
        MotionReportBuilder motionReportBuilder = MotionReport.newBuilder();
        if ((this.bitField0 & 0x8000000) == 134217728) {
          motionReportBuilder.mergeFrom(this.keyboard);
        }
        input.a(motionReportBuilder, registry);
        this.keyboard = motionReportBuilder.build();
        this.bitField0 |= 0x8000000;
        break;
      case 338: 
        AlarmReadyBuilder alarmReadyBuilder = AlarmReady.newBuilder();
        if ((this.bitField0 & 0x10000000) == 268435456) {
          alarmReadyBuilder.mergeFrom(this.accessibility);
        }
        input.a(alarmReadyBuilder, registry);
        this.accessibility = AlarmReadyBuilder.newMessage();
        this.bitField0 |= 0x10000000;
        break;
      case 346: 
        ToggleSettingsBuilder toggleSettingsBuilder = ToggleSettings.newBuilder();
        if ((this.bitField0 & 0x20000000) == 536870912) {
          toggleSettingsBuilder.mergeSettings(this.security);
        }
        input.a(toggleSettingsBuilder, registry);
        setToggleSettings(toggleSettingsBuilder.buildSettings());
        break;
      case 354: 
        ChargeModeSettingsBuilder chargeModeSettingsBuilder = ChargeModeSettings.newBuilder();
        if ((this.bitField0 & 0x40000000) == 1073741824) {
          chargeModeSettingsBuilder.mergeSettings(this.update);
        }
        input.a(chargeModeSettingsBuilder, registry);
        setChargeModeSettings(chargeModeSettingsBuilder.buildPartial());
        break;
      case 362: 
        FlagsBuilder flagsBuilder = Flags.newBuilder();
        // 0x80000000 is the int sign bit, so the masked result is -2147483648 and is compared to
        // Integer.MIN_VALUE. The positive literal 2147483648 does not fit in an int.
        if ((this.bitField0 & 0x80000000) == Integer.MIN_VALUE) {
          flagsBuilder.mergeFrom(this.notification);
        }
        input.a(flagsBuilder, registry);
        setFlags(flagsBuilder.buildPartial());
        break;
      case 370: 
        ColorStepBuilder colorStepBuilder = ColorStep.newBuilder();
        // From here presence moves to bitField1 and starts again at 0x1. Cases 370 to 394 and 2018
        // to 2042 use its bits 0x1 to 0x80.
        if ((this.bitField1 & 0x1) == 1) {
          colorStepBuilder.mergeFrom(this.language);
        }
        input.a(colorStepBuilder, registry);
        setLanguage(colorStepBuilder.buildPartial());
        break;
      case 378: 
        DimensionsBuilder dimensionsBuilder = Dimensions.newBuilder();
        if ((this.bitField1 & 0x2) == 2) {
          dimensionsBuilder.mergeFrom(this.region);
        }
        input.a(dimensionsBuilder, registry);
        this.region = dimensionsBuilder.build();
        this.bitField1 |= 0x2;
        break;
      case 386: 
        PatternRequestBuilder patternRequestBuilder = PatternRequest.newBuilder();
        if ((this.bitField1 & 0x4) == 4) {
          patternRequestBuilder.mergeFrom(this.theme);
        }
        input.a(patternRequestBuilder, registry);
        setPatternRequest(patternRequestBuilder.buildPartial());
        break;
      case 394: 
        AppIconBuilder appIconBuilder = AppIcon.newBuilder();
        if ((this.bitField1 & 0x8) == 8) {
          appIconBuilder.mergeSettings(this.font);
        }
        input.a(appIconBuilder, registry);
        this.font = appIconBuilder.buildSettings();
        this.bitField1 |= 0x8;
        break;
      // A switch does not need its cases in numeric order. Cases 2042, 2034, 2026 and 2018 map to
      // bitField1 bits 0x10, 0x20, 0x40 and 0x80 in that order.
      case 2042: 
        LabeledToggleBuilder labeledToggleBuilder = LabeledToggle.newBuilder();
        if ((this.bitField1 & 0x10) == 16) {
          labeledToggleBuilder.mergeFrom(this.keypad);
        }
        input.a(labeledToggleBuilder, registry);
        setLabeledToggle(labeledToggleBuilder.build());
        break;
      case 2034: 
        StatusResponseBuilder statusResponseBuilder = StatusResponse.newBuilder();
        if ((this.bitField1 & 0x20) == 32) {
          statusResponseBuilder.mergeFrom(this.wifi);
        }
        input.a(statusResponseBuilder, registry);
        this.wifi = statusResponseBuilder.build();
        this.bitField1 |= 0x20;
        break;
      case 2026: 
        EmptyMessageBuilder emptyMessageBuilder = EmptyMessage.newBuilder();
        if ((this.bitField1 & 0x40) == 64) {
          emptyMessageBuilder.mergeFrom(this.bluetooth);
        }
        input.a(emptyMessageBuilder, registry);
        setEmptyMessage(EmptyMessageBuilder.newMessage());
        break;
      case 2018: 
        LabelBuilder labelBuilder = Label.newBuilder();
        if ((this.bitField1 & 0x80) == 128) {
          labelBuilder.mergeFrom(this.nfc);
        }
        input.a(labelBuilder, registry);
        this.nfc = labelBuilder.build();
        // The last case ends without break, which has the same effect because no case follows it.
        this.bitField1 |= 0x80;
      }
    }
  }
  
  static AccessoryMessageBuilder create()
  {
    return new AccessoryMessageBuilder();
  }
  
  // Returns a new builder holding the fields of this builder's partial message.
  private AccessoryMessageBuilder copyBuilder()
  {
    // The target builder starts with both bit fields at 0 and every field at its default instance.
    AccessoryMessageBuilder localDeviceSettingsBuilder = new AccessoryMessageBuilder();
    // Working from the partial message means the copy reads this builder's values under their
    // AccessoryMessage names. Which of them count as present is decided by the message.
    AccessoryMessage localMotionData = buildPartial();
    if (localMotionData == AccessoryMessage.getDefaultInstance()) {
      return localDeviceSettingsBuilder;
    }
    // Each block handles one field in one way. If the source has it, the value is merged into the
    // target's own value when the target's bit is set and its value is not the default instance.
    // Otherwise the reference is taken as is. The target's matching bit is set either way.
    if ((localMotionData.bitField0 & 0x1) == 1)
    {
      ByteChunk localByteChunk = localMotionData.header;
      if (((localDeviceSettingsBuilder.bitField0 & 0x1) == 1) && (localDeviceSettingsBuilder.header != ByteChunk.getDefaultInstance())) {
        localDeviceSettingsBuilder.header = ByteChunk.newBuilderFrom(localDeviceSettingsBuilder.header).mergeFrom(localByteChunk).build();
      } else {
        localDeviceSettingsBuilder.header = localByteChunk;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x1;
    }
    // Some blocks ask a has-method for presence and others test the message's bit field directly.
    // Either way, the bit written afterwards is the builder's own bit for that field, here 0x2.
    if (localMotionData.hasFooter())
    {
      CodeResponse localCodeResponse = localMotionData.footer;
      if (((localDeviceSettingsBuilder.bitField0 & 0x2) == 2) && (localDeviceSettingsBuilder.name != CodeResponse.getDefaultInstance())) {
        localDeviceSettingsBuilder.name = CodeResponse.toBuilder(localDeviceSettingsBuilder.name).mergeFrom(localCodeResponse).buildPartial();
      } else {
        localDeviceSettingsBuilder.name = localCodeResponse;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x2;
    }
    if (localMotionData.hasDevice())
    {
      TouchEvent localTouchEvent = localMotionData.device;
      if (((localDeviceSettingsBuilder.bitField0 & 0x4) == 4) && (localDeviceSettingsBuilder.timeout != TouchEvent.getDefaultInstance())) {
        localDeviceSettingsBuilder.timeout = TouchEvent.newBuilder(localDeviceSettingsBuilder.timeout).mergeFrom(localTouchEvent).buildPartial();
      } else {
        localDeviceSettingsBuilder.timeout = localTouchEvent;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x4;
    }
    if (localMotionData.hasAccount())
    {
      SizeRange localSizeRange = localMotionData.account;
      if (((localDeviceSettingsBuilder.bitField0 & 0x8) == 8) && (localDeviceSettingsBuilder.mode != SizeRange.getDefaultInstance())) {
        localDeviceSettingsBuilder.mode = SizeRange.newBuilderFrom(localDeviceSettingsBuilder.mode).mergeFrom(localSizeRange).build();
      } else {
        localDeviceSettingsBuilder.mode = localSizeRange;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x8;
    }
    if (localMotionData.hasProfile())
    {
      UptimeMessage localUptimeMessage = localMotionData.profile;
      if (((localDeviceSettingsBuilder.bitField0 & 0x10) == 16) && (localDeviceSettingsBuilder.address != UptimeMessage.getDefaultInstance())) {
        localDeviceSettingsBuilder.address = UptimeMessage.toBuilder(localDeviceSettingsBuilder.address).mergeFrom(localUptimeMessage).buildPartial();
      } else {
        localDeviceSettingsBuilder.address = localUptimeMessage;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x10;
    }
    if (localMotionData.hasSession())
    {
      StatusMessage localStatusMessage = localMotionData.session;
      if (((localDeviceSettingsBuilder.bitField0 & 0x20) == 32) && (localDeviceSettingsBuilder.port != StatusMessage.getDefaultInstance())) {
        localDeviceSettingsBuilder.port = StatusMessage.newBuilderFrom(localDeviceSettingsBuilder.port).mergeFrom(localStatusMessage).build();
      } else {
        localDeviceSettingsBuilder.port = localStatusMessage;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x20;
    }
    if (localMotionData.hasLocale())
    {
      Heartbeat localHeartbeat = localMotionData.locale;
      if (((localDeviceSettingsBuilder.bitField0 & 0x40) == 64) && (localDeviceSettingsBuilder.label != Heartbeat.getDefaultInstance()))
      {
        HeartbeatBuilder heartbeatBuilder = Heartbeat.newBuilderFrom(localDeviceSettingsBuilder.label);
        heartbeatBuilder.mergeFrom(localHeartbeat);
        localDeviceSettingsBuilder.label = HeartbeatBuilder.build();
      }
      else
      {
        localDeviceSettingsBuilder.label = localHeartbeat;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x40;
    }
    if (localMotionData.hasConfig())
    {
      Flag localFlag = localMotionData.config;
      if (((localDeviceSettingsBuilder.bitField0 & 0x80) == 128) && (localDeviceSettingsBuilder.certificate != Flag.getDefaultInstance())) {
        localDeviceSettingsBuilder.certificate = Flag.newBuilder(localDeviceSettingsBuilder.certificate).mergeFrom(localFlag).build();
      } else {
        localDeviceSettingsBuilder.certificate = localFlag;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x80;
    }
    if (localMotionData.hasAudio())
    {
      ProductInfo localProductInfo = localMotionData.audio;
      if (((localDeviceSettingsBuilder.bitField0 & 0x100) == 256) && (localDeviceSettingsBuilder.schedule != ProductInfo.getDefaultInstance())) {
        localDeviceSettingsBuilder.schedule = ProductInfo.newBuilderFrom(localDeviceSettingsBuilder.schedule).mergeFrom(localProductInfo).build();
      } else {
        localDeviceSettingsBuilder.schedule = localProductInfo;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x100;
    }
    if (localMotionData.hasDisplay())
    {
      ProgressInfo localProgressInfo = localMotionData.display;
      if (((localDeviceSettingsBuilder.bitField0 & 0x200) == 512) && (localDeviceSettingsBuilder.flag != ProgressInfo.getDefaultInstance())) {
        localDeviceSettingsBuilder.flag = ProgressInfo.newBuilderFrom(localDeviceSettingsBuilder.flag).mergeFrom(localProgressInfo).build();
      } else {
        localDeviceSettingsBuilder.flag = localProgressInfo;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x200;
    }
    // The message's bit is masked directly here. The builder's owner field receives what the
    // message holds in sensor.
    if ((localMotionData.bitField0 & 0x400) == 1024)
    {
      ChargeSettings localChargeSettings = localMotionData.sensor;
      if (((localDeviceSettingsBuilder.bitField0 & 0x400) == 1024) && (localDeviceSettingsBuilder.owner != ChargeSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.owner = ChargeSettings.newBuilder(localDeviceSettingsBuilder.owner).mergeSettings(localChargeSettings).buildPartial();
      } else {
        localDeviceSettingsBuilder.owner = localChargeSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x400;
    }
    if ((localMotionData.bitField0 & 0x800) == 2048)
    {
      ThresholdSettings localThresholdSettings = localMotionData.location;
      if (((localDeviceSettingsBuilder.bitField0 & 0x800) == 2048) && (localDeviceSettingsBuilder.location != ThresholdSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.location = ThresholdSettings.newBuilder(localDeviceSettingsBuilder.location).mergeSettings(localThresholdSettings).buildSettings();
      } else {
        localDeviceSettingsBuilder.location = localThresholdSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x800;
    }
    if (localMotionData.hasNetwork())
    {
      EnabledSettings localEnabledSettings = localMotionData.network;
      if (((localDeviceSettingsBuilder.bitField0 & 0x1000) == 4096) && (localDeviceSettingsBuilder.display != EnabledSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.display = EnabledSettings.newBuilder(localDeviceSettingsBuilder.display).mergeSettings(localEnabledSettings).buildSettings();
      } else {
        localDeviceSettingsBuilder.display = localEnabledSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x1000;
    }
    if ((localMotionData.bitField0 & 0x2000) == 8192)
    {
      AppSettings localAppSettings = localMotionData.battery;
      if (((localDeviceSettingsBuilder.bitField0 & 0x2000) == 8192) && (localDeviceSettingsBuilder.network != AppSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.network = AppSettings.newBuilder(localDeviceSettingsBuilder.network).mergeFrom(localAppSettings).buildPartial();
      } else {
        localDeviceSettingsBuilder.network = localAppSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x2000;
    }
    if ((localMotionData.bitField0 & 0x4000) == 16384)
    {
      ValueList localValueList = localMotionData.storage;
      if (((localDeviceSettingsBuilder.bitField0 & 0x4000) == 16384) && (localDeviceSettingsBuilder.battery != ValueList.getDefaultInstance())) {
        localDeviceSettingsBuilder.battery = ValueList.newBuilder(localDeviceSettingsBuilder.battery).mergeFrom(localValueList).build();
      } else {
        localDeviceSettingsBuilder.battery = localValueList;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x4000;
    }
    if ((localMotionData.bitField0 & 0x8000) == 32768)
    {
      Size localSize = localMotionData.theme;
      if (((localDeviceSettingsBuilder.bitField0 & 0x8000) == 32768) && (localDeviceSettingsBuilder.sensor != Size.getDefaultInstance())) {
        localDeviceSettingsBuilder.sensor = Size.newBuilder(localDeviceSettingsBuilder.sensor).mergeFrom(localSize).build();
      } else {
        localDeviceSettingsBuilder.sensor = localSize;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x8000;
    }
    if ((localMotionData.bitField0 & 0x10000) == 65536)
    {
      Offset localOffset = localMotionData.timer;
      if (((localDeviceSettingsBuilder.bitField0 & 0x10000) == 65536) && (localDeviceSettingsBuilder.audio != Offset.getDefaultInstance())) {
        localDeviceSettingsBuilder.audio = Offset.newBuilder(localDeviceSettingsBuilder.audio).mergeFrom(localOffset).buildPartial();
      } else {
        localDeviceSettingsBuilder.audio = localOffset;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x10000;
    }
    if (localMotionData.hasCamera())
    {
      Count localCount = localMotionData.camera;
      if (((localDeviceSettingsBuilder.bitField0 & 0x20000) == 131072) && (localDeviceSettingsBuilder.power != Count.getDefaultInstance())) {
        localDeviceSettingsBuilder.power = Count.newBuilder(localDeviceSettingsBuilder.power).mergeFrom(localCount).build();
      } else {
        localDeviceSettingsBuilder.power = localCount;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x20000;
    }
    if ((localMotionData.bitField0 & 0x40000) == 262144)
    {
      MotionParams localMotionParams = localMotionData.speech;
      if (((localDeviceSettingsBuilder.bitField0 & 0x40000) == 262144) && (localDeviceSettingsBuilder.radio != MotionParams.getDefaultInstance())) {
        localDeviceSettingsBuilder.radio = MotionParams.newBuilderFrom(localDeviceSettingsBuilder.radio).mergeFrom(localMotionParams).build();
      } else {
        localDeviceSettingsBuilder.radio = localMotionParams;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x40000;
    }
    if (localMotionData.hasGesture())
    {
      IntList localIntList = localMotionData.gesture;
      if (((localDeviceSettingsBuilder.bitField0 & 0x80000) == 524288) && (localDeviceSettingsBuilder.camera != IntList.getDefaultInstance())) {
        localDeviceSettingsBuilder.camera = IntList.newBuilder(localDeviceSettingsBuilder.camera).mergeFrom(localIntList).buildPartial();
      } else {
        localDeviceSettingsBuilder.camera = localIntList;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x80000;
    }
    if ((localMotionData.bitField0 & 0x100000) == 1048576)
    {
      Toggle localToggle = localMotionData.history;
      if (((localDeviceSettingsBuilder.bitField0 & 0x100000) == 1048576) && (localDeviceSettingsBuilder.vibration != Toggle.getDefaultInstance())) {
        localDeviceSettingsBuilder.vibration = Toggle.newBuilder(localDeviceSettingsBuilder.vibration).mergeFrom(localToggle).buildPartial();
      } else {
        localDeviceSettingsBuilder.vibration = localToggle;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x100000;
    }
    if ((localMotionData.bitField0 & 0x200000) == 2097152)
    {
      StatusRequest localStatusRequest = localMotionData.notification;
      if (((localDeviceSettingsBuilder.bitField0 & 0x200000) == 2097152) && (localDeviceSettingsBuilder.gps != StatusRequest.getDefaultInstance()))
      {
        StatusRequestBuilder statusRequestBuilder = StatusRequest.newBuilderFrom(localDeviceSettingsBuilder.gps);
        statusRequestBuilder.mergeFrom(localStatusRequest);
        localDeviceSettingsBuilder.gps = StatusRequestBuilder.build();
      }
      else
      {
        localDeviceSettingsBuilder.gps = localStatusRequest;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x200000;
    }
    if (localMotionData.hasWeather())
    {
      Counter localCounter = localMotionData.weather;
      if (((localDeviceSettingsBuilder.bitField0 & 0x400000) == 4194304) && (localDeviceSettingsBuilder.storage != Counter.getDefaultInstance())) {
        localDeviceSettingsBuilder.storage = Counter.newBuilder(localDeviceSettingsBuilder.storage).mergeFrom(localCounter).buildPartial();
      } else {
        localDeviceSettingsBuilder.storage = localCounter;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x400000;
    }
    if ((localMotionData.bitField0 & 0x800000) == 8388608)
    {
      TextMessage localTextMessage = localMotionData.calendar;
      if (((localDeviceSettingsBuilder.bitField0 & 0x800000) == 8388608) && (localDeviceSettingsBuilder.backup != TextMessage.getDefaultInstance())) {
        localDeviceSettingsBuilder.backup = TextMessage.newBuilder(localDeviceSettingsBuilder.backup).mergeFrom(localTextMessage).buildPartial();
      } else {
        localDeviceSettingsBuilder.backup = localTextMessage;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x800000;
    }
    if ((localMotionData.bitField0 & 0x1000000) == 16777216)
    {
      LimitSettings localLimitSettings = localMotionData.contacts;
      if (((localDeviceSettingsBuilder.bitField0 & 0x1000000) == 16777216) && (localDeviceSettingsBuilder.sync != LimitSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.sync = LimitSettings.newBuilder(localDeviceSettingsBuilder.sync).mergeSettings(localLimitSettings).buildPartial();
      } else {
        localDeviceSettingsBuilder.sync = localLimitSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x1000000;
    }
    if ((localMotionData.bitField0 & 0x2000000) == 33554432)
    {
      MotionConfig localMotionConfig = localMotionData.motionConfig;
      if (((localDeviceSettingsBuilder.bitField0 & 0x2000000) == 33554432) && (localDeviceSettingsBuilder.wallpaper != MotionConfig.getDefaultInstance())) {
        localDeviceSettingsBuilder.wallpaper = MotionConfig.newBuilderFrom(localDeviceSettingsBuilder.wallpaper).mergeFrom(localMotionConfig).buildPartial();
      } else {
        localDeviceSettingsBuilder.wallpaper = localMotionConfig;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x2000000;
    }
    if ((localMotionData.bitField0 & 0x4000000) == 67108864)
    {
      EmptyMotionMessage localEmptyMotionMessage = localMotionData.emptyMotion;
      if (((localDeviceSettingsBuilder.bitField0 & 0x4000000) == 67108864) && (localDeviceSettingsBuilder.ringtone != EmptyMotionMessage.getDefaultInstance()))
      {
        EmptyMotionMessageBuilder emptyMotionMessageBuilder = EmptyMotionMessage.newBuilderFrom(localDeviceSettingsBuilder.ringtone);
        emptyMotionMessageBuilder.mergeFrom(localEmptyMotionMessage);
        localDeviceSettingsBuilder.ringtone = EmptyMotionMessageBuilder.createEmptyMessage();
      }
      else
      {
        localDeviceSettingsBuilder.ringtone = localEmptyMotionMessage;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x4000000;
    }
    if (localMotionData.hasAlarm())
    {
      MotionReport localMotionReport = localMotionData.alarm;
      if (((localDeviceSettingsBuilder.bitField0 & 0x8000000) == 134217728) && (localDeviceSettingsBuilder.keyboard != MotionReport.getDefaultInstance())) {
        localDeviceSettingsBuilder.keyboard = MotionReport.newBuilderFrom(localDeviceSettingsBuilder.keyboard).mergeFrom(localMotionReport).build();
      } else {
        localDeviceSettingsBuilder.keyboard = localMotionReport;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x8000000;
    }
    if (localMotionData.hasQuery())
    {
      AlarmReady localAlarmReady = localMotionData.query;
      if (((localDeviceSettingsBuilder.bitField0 & 0x10000000) == 268435456) && (localDeviceSettingsBuilder.accessibility != AlarmReady.getDefaultInstance()))
      {
        AlarmReadyBuilder alarmReadyBuilder = AlarmReady.newBuilder(localDeviceSettingsBuilder.accessibility);
        alarmReadyBuilder.mergeFrom(localAlarmReady);
        localDeviceSettingsBuilder.accessibility = AlarmReadyBuilder.newMessage();
      }
      else
      {
        localDeviceSettingsBuilder.accessibility = localAlarmReady;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x10000000;
    }
    if ((localMotionData.bitField0 & 0x20000000) == 536870912)
    {
      ToggleSettings localToggleSettings = localMotionData.media;
      if (((localDeviceSettingsBuilder.bitField0 & 0x20000000) == 536870912) && (localDeviceSettingsBuilder.security != ToggleSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.security = ToggleSettings.newBuilder(localDeviceSettingsBuilder.security).mergeSettings(localToggleSettings).buildSettings();
      } else {
        localDeviceSettingsBuilder.security = localToggleSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x20000000;
    }
    if ((localMotionData.bitField0 & 0x40000000) == 1073741824)
    {
      ChargeModeSettings localChargeModeSettings = localMotionData.message;
      if (((localDeviceSettingsBuilder.bitField0 & 0x40000000) == 1073741824) && (localDeviceSettingsBuilder.update != ChargeModeSettings.getDefaultInstance())) {
        localDeviceSettingsBuilder.update = ChargeModeSettings.newBuilder(localDeviceSettingsBuilder.update).mergeSettings(localChargeModeSettings).buildPartial();
      } else {
        localDeviceSettingsBuilder.update = localChargeModeSettings;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x40000000;
    }
    // The sign bit again: the masked value is -2147483648 when set, hence the Integer.MIN_VALUE
    // comparison.
    if ((localMotionData.bitField0 & 0x80000000) == Integer.MIN_VALUE)
    {
      Flags localFlags = localMotionData.reminder;
      if (((localDeviceSettingsBuilder.bitField0 & 0x80000000) == Integer.MIN_VALUE) && (localDeviceSettingsBuilder.notification != Flags.getDefaultInstance())) {
        localDeviceSettingsBuilder.notification = Flags.newBuilder(localDeviceSettingsBuilder.notification).mergeFrom(localFlags).buildPartial();
      } else {
        localDeviceSettingsBuilder.notification = localFlags;
      }
      localDeviceSettingsBuilder.bitField0 |= 0x80000000;
    }
    // The bitField1 blocks work the same way and write bits 0x1 to 0x80 of the target's bitField1.
    if ((localMotionData.bitField1 & 0x1) == 1)
    {
      ColorStep localColorStep = localMotionData.route;
      if (((localDeviceSettingsBuilder.bitField1 & 0x1) == 1) && (localDeviceSettingsBuilder.language != ColorStep.getDefaultInstance())) {
        localDeviceSettingsBuilder.language = ColorStep.newBuilderFrom(localDeviceSettingsBuilder.language).mergeFrom(localColorStep).buildPartial();
      } else {
        localDeviceSettingsBuilder.language = localColorStep;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x1;
    }
    if (localMotionData.hasTranslation())
    {
      Dimensions localDimensions = localMotionData.translation;
      if (((localDeviceSettingsBuilder.bitField1 & 0x2) == 2) && (localDeviceSettingsBuilder.region != Dimensions.getDefaultInstance())) {
        localDeviceSettingsBuilder.region = Dimensions.newBuilderFrom(localDeviceSettingsBuilder.region).mergeFrom(localDimensions).build();
      } else {
        localDeviceSettingsBuilder.region = localDimensions;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x2;
    }
    if ((localMotionData.bitField1 & 0x4) == 4)
    {
      PatternRequest localPatternRequest = localMotionData.search;
      if (((localDeviceSettingsBuilder.bitField1 & 0x4) == 4) && (localDeviceSettingsBuilder.theme != PatternRequest.getDefaultInstance())) {
        localDeviceSettingsBuilder.theme = PatternRequest.newBuilderFrom(localDeviceSettingsBuilder.theme).mergeFrom(localPatternRequest).buildPartial();
      } else {
        localDeviceSettingsBuilder.theme = localPatternRequest;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x4;
    }
    if ((localMotionData.bitField1 & 0x8) == 8)
    {
      AppIcon localAppIcon = localMotionData.tts;
      if (((localDeviceSettingsBuilder.bitField1 & 0x8) == 8) && (localDeviceSettingsBuilder.font != AppIcon.getDefaultInstance())) {
        localDeviceSettingsBuilder.font = AppIcon.newBuilderFrom(localDeviceSettingsBuilder.font).mergeSettings(localAppIcon).buildSettings();
      } else {
        localDeviceSettingsBuilder.font = localAppIcon;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x8;
    }
    if ((localMotionData.bitField1 & 0x10) == 16)
    {
      LabeledToggle localLabeledToggle = localMotionData.ui;
      if (((localDeviceSettingsBuilder.bitField1 & 0x10) == 16) && (localDeviceSettingsBuilder.keypad != LabeledToggle.getDefaultInstance())) {
        localDeviceSettingsBuilder.keypad = LabeledToggle.newBuilderFrom(localDeviceSettingsBuilder.keypad).mergeFrom(localLabeledToggle).build();
      } else {
        localDeviceSettingsBuilder.keypad = localLabeledToggle;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x10;
    }
    if (localMotionData.hasShortcut())
    {
      StatusResponse localStatusResponse = localMotionData.shortcut;
      if (((localDeviceSettingsBuilder.bitField1 & 0x20) == 32) && (localDeviceSettingsBuilder.wifi != StatusResponse.getDefaultInstance())) {
        localDeviceSettingsBuilder.wifi = StatusResponse.toBuilder(localDeviceSettingsBuilder.wifi).mergeFrom(localStatusResponse).build();
      } else {
        localDeviceSettingsBuilder.wifi = localStatusResponse;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x20;
    }
    if (localMotionData.hasSettings())
    {
      EmptyMessage localEmptyMessage = localMotionData.settings;
      if (((localDeviceSettingsBuilder.bitField1 & 0x40) == 64) && (localDeviceSettingsBuilder.bluetooth != EmptyMessage.getDefaultInstance()))
      {
        EmptyMessageBuilder emptyMessageBuilder = EmptyMessage.toBuilder(localDeviceSettingsBuilder.bluetooth);
        emptyMessageBuilder.mergeFrom(localEmptyMessage);
        localDeviceSettingsBuilder.bluetooth = EmptyMessageBuilder.newMessage();
      }
      else
      {
        localDeviceSettingsBuilder.bluetooth = localEmptyMessage;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x40;
    }
    if (localMotionData.hasTip())
    {
      Label localLabel = localMotionData.tip;
      if (((localDeviceSettingsBuilder.bitField1 & 0x80) == 128) && (localDeviceSettingsBuilder.nfc != Label.getDefaultInstance())) {
        localDeviceSettingsBuilder.nfc = Label.newBuilder(localDeviceSettingsBuilder.nfc).mergeFrom(localLabel).build();
      } else {
        localDeviceSettingsBuilder.nfc = localLabel;
      }
      localDeviceSettingsBuilder.bitField1 |= 0x80;
    }
    // The returned builder shares sub-message references with this one. Replacing a field through
    // a setter on either builder changes only that builder's reference.
    return localDeviceSettingsBuilder;
  }
  
  /**
   * Copies every field into a new AccessoryMessage whether or not its bit is set, then carries over only
   * the set bits. A field that was never set therefore arrives as its type's default instance with
   * its bit clear. The message holds the same sub-message references as this builder, so a later
   * setter call here replaces the builder's reference without changing a message already returned.
   */
  public final AccessoryMessage buildPartial()
  {
    // A new AccessoryMessage is created on every call through the constructor that takes a char.
    // Nothing is cached between calls.
    AccessoryMessage localMotionData = new AccessoryMessage('\0');
    int fromBits0 = this.bitField0;
    int fromBits1 = this.bitField1;
    // toBits0 is rebuilt bit by bit, and since all 32 bits are tested it ends equal to fromBits0.
    // For example, fromBits0 0x41 (header and label) gives toBits0 0x41, while the other message
    // fields still receive their default-instance references.
    int toBits0 = 0;
    if ((fromBits0 & 0x1) == 1) {
      toBits0 = 0x0 | 0x1;
    }
    // Each assignment maps one builder field to a differently named AccessoryMessage field by bit
    // position: 0x1 header to header, 0x2 name to footer, 0x4 timeout to device, 0x8 mode to
    // account, up to bitField1 0x80 nfc to tip. mergeFromStream, copyBuilder and buildPartial must
    // all use the same bit for the same field, or presence and value drift apart.
    localMotionData.header = this.header;
    if ((fromBits0 & 0x2) == 2) {
      toBits0 |= 0x2;
    }
    localMotionData.footer = this.name;
    if ((fromBits0 & 0x4) == 4) {
      toBits0 |= 0x4;
    }
    localMotionData.device = this.timeout;
    if ((fromBits0 & 0x8) == 8) {
      toBits0 |= 0x8;
    }
    localMotionData.account = this.mode;
    if ((fromBits0 & 0x10) == 16) {
      toBits0 |= 0x10;
    }
    localMotionData.profile = this.address;
    if ((fromBits0 & 0x20) == 32) {
      toBits0 |= 0x20;
    }
    localMotionData.session = this.port;
    if ((fromBits0 & 0x40) == 64) {
      toBits0 |= 0x40;
    }
    localMotionData.locale = this.label;
    if ((fromBits0 & 0x80) == 128) {
      toBits0 |= 0x80;
    }
    localMotionData.config = this.certificate;
    if ((fromBits0 & 0x100) == 256) {
      toBits0 |= 0x100;
    }
    localMotionData.audio = this.schedule;
    if ((fromBits0 & 0x200) == 512) {
      toBits0 |= 0x200;
    }
    localMotionData.display = this.flag;
    if ((fromBits0 & 0x400) == 1024) {
      toBits0 |= 0x400;
    }
    localMotionData.sensor = this.owner;
    if ((fromBits0 & 0x800) == 2048) {
      toBits0 |= 0x800;
    }
    localMotionData.location = this.location;
    if ((fromBits0 & 0x1000) == 4096) {
      toBits0 |= 0x1000;
    }
    localMotionData.network = this.display;
    if ((fromBits0 & 0x2000) == 8192) {
      toBits0 |= 0x2000;
    }
    localMotionData.battery = this.network;
    if ((fromBits0 & 0x4000) == 16384) {
      toBits0 |= 0x4000;
    }
    localMotionData.storage = this.battery;
    if ((fromBits0 & 0x8000) == 32768) {
      toBits0 |= 0x8000;
    }
    localMotionData.theme = this.sensor;
    if ((fromBits0 & 0x10000) == 65536) {
      toBits0 |= 0x10000;
    }
    localMotionData.timer = this.audio;
    if ((0x20000 & fromBits0) == 131072) {
      toBits0 |= 0x20000;
    }
    localMotionData.camera = this.power;
    if ((0x40000 & fromBits0) == 262144) {
      toBits0 |= 0x40000;
    }
    localMotionData.speech = this.radio;
    if ((0x80000 & fromBits0) == 524288) {
      toBits0 |= 0x80000;
    }
    localMotionData.gesture = this.camera;
    if ((0x100000 & fromBits0) == 1048576) {
      toBits0 |= 0x100000;
    }
    localMotionData.history = this.vibration;
    if ((0x200000 & fromBits0) == 2097152) {
      toBits0 |= 0x200000;
    }
    localMotionData.notification = this.gps;
    if ((0x400000 & fromBits0) == 4194304) {
      toBits0 |= 0x400000;
    }
    localMotionData.weather = this.storage;
    if ((0x800000 & fromBits0) == 8388608) {
      toBits0 |= 0x800000;
    }
    localMotionData.calendar = this.backup;
    if ((0x1000000 & fromBits0) == 16777216) {
      toBits0 |= 0x1000000;
    }
    localMotionData.contacts = this.sync;
    if ((0x2000000 & fromBits0) == 33554432) {
      toBits0 |= 0x2000000;
    }
    localMotionData.motionConfig = this.wallpaper;
    if ((0x4000000 & fromBits0) == 67108864) {
      toBits0 |= 0x4000000;
    }
    localMotionData.emptyMotion = this.ringtone;
    if ((0x8000000 & fromBits0) == 134217728) {
      toBits0 |= 0x8000000;
    }
    localMotionData.alarm = this.keyboard;
    if ((0x10000000 & fromBits0) == 268435456) {
      toBits0 |= 0x10000000;
    }
    localMotionData.query = this.accessibility;
    if ((0x20000000 & fromBits0) == 536870912) {
      toBits0 |= 0x20000000;
    }
    localMotionData.media = this.security;
    if ((0x40000000 & fromBits0) == 1073741824) {
      toBits0 |= 0x40000000;
    }
    localMotionData.message = this.update;
    // The sign-bit test again: 0x80000000 masks to Integer.MIN_VALUE when set.
    if ((fromBits0 & 0x80000000) == Integer.MIN_VALUE) {
      toBits0 |= 0x80000000;
    }
    localMotionData.reminder = this.notification;
    // Only bits 0x1 through 0x80 are tested, so higher bits of bitField1 are not carried. For
    // example, fromBits1 0x1FF gives toBits1 0xFF.
    int toBits1 = 0;
    if ((fromBits1 & 0x1) == 1) {
      toBits1 = 0x0 | 0x1;
    }
    localMotionData.route = this.language;
    if ((fromBits1 & 0x2) == 2) {
      toBits1 |= 0x2;
    }
    localMotionData.translation = this.region;
    if ((fromBits1 & 0x4) == 4) {
      toBits1 |= 0x4;
    }
    localMotionData.search = this.theme;
    if ((fromBits1 & 0x8) == 8) {
      toBits1 |= 0x8;
    }
    localMotionData.tts = this.font;
    if ((fromBits1 & 0x10) == 16) {
      toBits1 |= 0x10;
    }
    localMotionData.ui = this.keypad;
    if ((fromBits1 & 0x20) == 32) {
      toBits1 |= 0x20;
    }
    localMotionData.shortcut = this.wifi;
    if ((fromBits1 & 0x40) == 64) {
      toBits1 |= 0x40;
    }
    localMotionData.settings = this.bluetooth;
    if ((fromBits1 & 0x80) == 128) {
      toBits1 |= 0x80;
    }
    localMotionData.tip = this.nfc;
    // The bits come from the fromBits values read at the start, so the message reflects the
    // builder state as the call began. They are written once, after every field is assigned.
    localMotionData.bitField0 = toBits0;
    localMotionData.bitField1 = toBits1;
    return localMotionData;
  }
  
  /**
   * Returns a fresh builder from copyBuilder, typed as com.a.b.b, not this builder.
   */
  @Override
  public final com.a.b.b a()
  {
    return copyBuilder();
  }
  
  /**
   * Returns this same builder after mergeFromStream has written into it, so chained calls keep
   * acting on one instance.
   */
  @Override
  public final com.a.b.b a(com.a.b.e input, com.a.b.h registry)
    throws IOException
  {
    return mergeFromStream(input, registry);
  }
  
  /**
   * Stores the value in address under bitField0 bit 0x10. buildPartial then hands it to the
   * message's profile field.
   */
  public final AccessoryMessageBuilder setUptime(UptimeMessage paramTimeInfo)
  {
    // Null is refused before any state changes, so a rejected call leaves both the value and the
    // bit as they were.
    if (paramTimeInfo == null) {
      throw new NullPointerException();
    }
    this.address = paramTimeInfo;
    // OR only adds bit 0x10 and never clears others. Calling twice keeps the bit set and the later
    // value.
    this.bitField0 |= 0x10;
    return this;
  }
  
  /**
   * Sets bitField0 0x10000, the bit that buildPartial maps to the timer field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setAudio(Offset paramOffset)
  {
    if (paramOffset == null) {
      throw new NullPointerException();
    }
    this.audio = paramOffset;
    this.bitField0 |= 0x10000;
    return this;
  }
  
  /**
   * Sets bitField0 0x800000, which buildPartial maps to the calendar field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setBackup(TextMessage paramTextMessage)
  {
    if (paramTextMessage == null) {
      throw new NullPointerException();
    }
    this.backup = paramTextMessage;
    this.bitField0 |= 0x800000;
    return this;
  }
  
  /**
   * Sets bitField1 0x40, not a bitField0 bit. This value goes to the settings field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setEmptyMessage(EmptyMessage paramEmptyMessage)
  {
    if (paramEmptyMessage == null) {
      throw new NullPointerException();
    }
    this.bluetooth = paramEmptyMessage;
    // Writes the second word, bitField1. Besides this one, only setLabeledToggle, setLanguage and
    // setPatternRequest write bitField1; the other setters write bitField0.
    this.bitField1 |= 0x40;
    return this;
  }
  
  /**
   * Sets bitField0 0x200000, which buildPartial maps to the notification field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setStatusRequest(StatusRequest paramStatusRequest)
  {
    if (paramStatusRequest == null) {
      throw new NullPointerException();
    }
    this.gps = paramStatusRequest;
    this.bitField0 |= 0x200000;
    return this;
  }
  
  /**
   * Sets bitField1 0x10, which buildPartial maps to the ui field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setLabeledToggle(LabeledToggle paramLabeledToggle)
  {
    if (paramLabeledToggle == null) {
      throw new NullPointerException();
    }
    this.keypad = paramLabeledToggle;
    this.bitField1 |= 0x10;
    return this;
  }
  
  /**
   * Sets bitField1 0x1, which buildPartial maps to the route field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setLanguage(ColorStep paramColorStep)
  {
    if (paramColorStep == null) {
      throw new NullPointerException();
    }
    this.language = paramColorStep;
    this.bitField1 |= 0x1;
    return this;
  }
  
  /**
   * Sets bitField0 0x8, which buildPartial maps to the account field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setMode(SizeRange paramSizeRange)
  {
    if (paramSizeRange == null) {
      throw new NullPointerException();
    }
    this.mode = paramSizeRange;
    this.bitField0 |= 0x8;
    return this;
  }
  
  /**
   * Sets bitField0 0x2, which buildPartial maps to the footer field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setHistory(CodeResponse paramCodeResponse)
  {
    if (paramCodeResponse == null) {
      throw new NullPointerException();
    }
    this.name = paramCodeResponse;
    this.bitField0 |= 0x2;
    return this;
  }
  
  /**
   * Sets bitField0 0x2000, which buildPartial maps to the battery field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setNotification(AppSettings paramAppSettings)
  {
    if (paramAppSettings == null) {
      throw new NullPointerException();
    }
    this.network = paramAppSettings;
    this.bitField0 |= 0x2000;
    return this;
  }
  
  /**
   * Sets the sign bit 0x80000000, so bitField0 becomes negative afterwards. The value goes to the
   * reminder field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setFlags(Flags paramFlags)
  {
    if (paramFlags == null) {
      throw new NullPointerException();
    }
    this.notification = paramFlags;
    // For example, bitField0 0x10 becomes 0x80000010, which as an int is -2147483632.
    this.bitField0 |= 0x80000000;
    return this;
  }
  
  /**
   * Sets bitField0 0x400, which buildPartial maps to the sensor field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setChargeSettings(ChargeSettings paramChargeSettings)
  {
    if (paramChargeSettings == null) {
      throw new NullPointerException();
    }
    this.owner = paramChargeSettings;
    this.bitField0 |= 0x400;
    return this;
  }
  
  /**
   * Sets bitField0 0x4000000, which buildPartial maps to the emptyMotion field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setEmptyMotion(EmptyMotionMessage paramEmptyMotionMessage)
  {
    if (paramEmptyMotionMessage == null) {
      throw new NullPointerException();
    }
    this.ringtone = paramEmptyMotionMessage;
    this.bitField0 |= 0x4000000;
    return this;
  }
  
  /**
   * Sets bitField0 0x20000000, which buildPartial maps to the media field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setToggleSettings(ToggleSettings paramToggleSettings)
  {
    if (paramToggleSettings == null) {
      throw new NullPointerException();
    }
    this.security = paramToggleSettings;
    this.bitField0 |= 0x20000000;
    return this;
  }
  
  /**
   * Sets bitField0 0x1000000, which buildPartial maps to the contacts field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setLimitSettings(LimitSettings paramLimitSettings)
  {
    if (paramLimitSettings == null) {
      throw new NullPointerException();
    }
    this.sync = paramLimitSettings;
    this.bitField0 |= 0x1000000;
    return this;
  }
  
  /**
   * Sets bitField1 0x4, which buildPartial maps to the search field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setPatternRequest(PatternRequest paramPatternRequest)
  {
    if (paramPatternRequest == null) {
      throw new NullPointerException();
    }
    this.theme = paramPatternRequest;
    this.bitField1 |= 0x4;
    return this;
  }
  
  /**
   * Sets bitField0 0x40000000, which buildPartial maps to the message field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setChargeModeSettings(ChargeModeSettings paramChargeModeSettings)
  {
    if (paramChargeModeSettings == null) {
      throw new NullPointerException();
    }
    this.update = paramChargeModeSettings;
    this.bitField0 |= 0x40000000;
    return this;
  }
  
  /**
   * Sets bitField0 0x2000000, which buildPartial maps to the motionConfig field of AccessoryMessage.
   */
  public final AccessoryMessageBuilder setMotionConfig(MotionConfig paramMotionConfig)
  {
    if (paramMotionConfig == null) {
      throw new NullPointerException();
    }
    this.wallpaper = paramMotionConfig;
    this.bitField0 |= 0x2000000;
    return this;
  }
  
  /**
   * Like a(), returns a fresh builder from copyBuilder, here typed as the superclass com.a.b.j.
   */
  @Override
  public final com.a.b.j b()
  {
    return copyBuilder();
  }
  
  /**
   * Like the two-argument a: merges into this builder and returns it, here typed as com.a.b.o.
   */
  @Override
  public final com.a.b.o b(com.a.b.e input, com.a.b.h registry)
    throws IOException
  {
    return mergeFromStream(input, registry);
  }
  
  /**
   * This applies the same check as buildParsed but throws MissingFieldsException directly. The message is built
   * in full before the check and is discarded when the check fails.
   */
  public final AccessoryMessage build()
  {
    AccessoryMessage localMotionData = buildPartial();
    // isInitialized is asked of the finished message, so it sees exactly what buildPartial
    // carried, including the limit of bitField1 to bits 0x1 through 0x80.
    if (!localMotionData.isInitialized()) {
      throw new com.dorrotra.runtime.MissingFieldsException();
    }
    return localMotionData;
  }
  
  /**
   * Returns copyBuilder's result typed as Object, so callers cast it back to
   * AccessoryMessageBuilder. Object.clone is never called here.
   */
  @Override
  public final Object clone()
  {
    return copyBuilder();
  }
}
