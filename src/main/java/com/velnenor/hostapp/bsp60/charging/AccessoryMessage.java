/*
 * Holds one accessory message as forty optional fields, each an object of another type, and counts
 * a field only when its bit in bitField0 or bitField1 is set. parseFrom reads a length prefix from
 * a stream and gives the stream and that length to an AccessoryMessageBuilder. It returns what
 * buildParsed makes of the result, or null when the stream is already at its end. a() computes a
 * size once and caches it, and a(output) calls a() before passing each present field to the output
 * in ascending field number. The shared DEFAULT_INSTANCE has every field filled with that type's
 * default instance and no bit set.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;
import java.io.InputStream;

public final class AccessoryMessage extends com.a.b.i {
   /**
    * Built with the byte constructor and filled by the static block at the end of the class.
    * getDefaultInstance returns this one object, and its bit fields stay 0, so its size from a()
    * is 0 and every has* method returns false for it.
    */
   private static final AccessoryMessage DEFAULT_INSTANCE = new AccessoryMessage((byte) 0);
   ByteChunk header;
   CodeResponse footer;
   public TouchEvent device;
   SizeRange account;
   UptimeMessage profile;
   public StatusMessage session;
   Heartbeat locale;
   public Flag config;
   public ProductInfo audio;
   public ProgressInfo display;
   ChargeSettings sensor;
   public ThresholdSettings location;
   public EnabledSettings network;
   AppSettings battery;
   ValueList storage;
   Size theme;
   Offset timer;
   public Count camera;
   MotionParams speech;
   public IntList gesture;
   Toggle history;
   StatusRequest notification;
   public Counter weather;
   TextMessage calendar;
   LimitSettings contacts;
   MotionConfig motionConfig;
   EmptyMotionMessage emptyMotion;
   public MotionReport alarm;
   AlarmReady query;
   ToggleSettings media;
   ChargeModeSettings message;
   Flags reminder;
   ColorStep route;
   public Dimensions translation;
   PatternRequest search;
   AppIcon tts;
   LabeledToggle ui;
   public StatusResponse shortcut;
   EmptyMessage settings;
   Label tip;
   /**
    * Presence bits for the first thirty-two fields. Bit 0 is field 1 (header) and bit 1 is field 2
    * (footer). Field n from 16 to 45 uses bit n − 14, so field 41 (alarm) is bit 27, value
    * 134217728, and field 45 (reminder) is bit 31, Integer.MIN_VALUE. A field object stored
    * without its bit is left out of both the size and the output.
    */
   int bitField0;
   /**
    * Presence bits for the last eight fields. Fields 46 to 49 use bits 0 to 3, while fields 252 to
    * 255 run backwards with field n on bit 259 − n, so tip (252) is 128 and ui (255) is 16.
    */
   int bitField1;
   /**
    * -1 means not yet checked; isInitialized writes 1 on its first call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means the size has not been computed, and a() replaces it with the total on its first
    * call. Nothing in this class sets it back, so changes to fields or bits after that call do not
    * show in the cached size.
    */
   private int memoizedSerializedSize = -1;

   /**
    * Passes (byte) 0 to the superclass constructor; it is reached only through the char
    * constructor.
    */
   private AccessoryMessage() {
      super((byte) 0);
   }

   /**
    * Used only to create DEFAULT_INSTANCE; unlike the no-argument constructor, it leaves the
    * superclass to its no-argument constructor.
    */
   private AccessoryMessage(byte unused) {
   }

   /**
    * Package-private way for other classes in this package to make a fresh instance; the char
    * argument is ignored and only picks this overload.
    */
   AccessoryMessage(char dummy) {
      this();
   }

   /**
    * Reads one length-prefixed message. Returns null when the stream is at its end before the
    * first byte, and throws what com.a.b.m.a() returns when the stream ends inside the length.
    * Throws what com.a.b.m.c() returns when the tenth length byte still has its top bit set.
    */
   public static AccessoryMessage parseFrom(InputStream stream) throws IOException {
      boolean parsed = true;
      AccessoryMessageBuilder builder = AccessoryMessageBuilder.create();
      com.a.b.h extensions = com.a.b.h.a();
      // A -1 here means no message at all, which parseFrom reports as null rather than as an
      // exception.
      int firstByte = stream.read();
      if(firstByte == -1) {
         parsed = false;
      } else {
         // The message is prefixed with its length as a varint.
         if((firstByte & 128) != 0) {
            // With the top bit set, the low seven bits are the lowest digits of the length and
            // more bytes follow.
            int size = firstByte & 127;
            int shift = 7;

            while(true) {
               if(shift < 32) {
                  // A stream that ends in the middle of the length is an error, not an empty
                  // result.
                  int next = stream.read();
                  if(next == -1) {
                     throw com.a.b.m.a();
                  }

                  // Each further byte adds seven bits above those read so far, so bytes 0xAC 0x02
                  // give 0x2C | (0x02 << 7) = 44 + 256 = 300. At shift 28 only the low four bits
                  // of the byte fit in the int. A byte without its top bit ends the length.
                  size |= (next & 127) << shift;
                  if((next & 128) != 0) {
                     shift += 7;
                     continue;
                  }
                  break;
               }

               // Once shift passes 28 the int can hold no more bits, so the remaining length bytes
               // are read and dropped.
               while(true) {
                  // shift is checked before each read, so this loop reads at most five bytes,
                  // those at shifts 35 through 63, making ten length bytes in all.
                  if(shift >= 64) {
                     throw com.a.b.m.c();
                  }

                  int next = stream.read();
                  if(next == -1) {
                     throw com.a.b.m.a();
                  }

                  if((next & 128) == 0) {
                     break;
                  }

                  shift += 7;
               }
               break;
            }

            // A first byte without its top bit is itself the length, so 0x05 means five. Either
            // way firstByte now holds the length used below.
            firstByte = size;
         }

         // The stream and the decoded length go to com.a.b.c, which is wrapped in com.a.b.e and
         // passed with the object from com.a.b.h.a() to the builder's a(input, extensions).
         // input.a(0) is called once the builder returns.
         com.a.b.c limitedStream = new com.a.b.c(stream, firstByte);
         com.a.b.e input = new com.a.b.e(limitedStream);
         builder.a(input, extensions);
         input.a(0);
      }

      AccessoryMessage result;
      // buildParsed runs only when a length was read; the end-of-stream case never touches the
      // builder.
      if(parsed) {
         result = AccessoryMessageBuilder.buildParsed(builder);
      } else {
         result = null;
      }

      return result;
   }

   public static AccessoryMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static AccessoryMessageBuilder newBuilder() {
      return AccessoryMessageBuilder.create();
   }

   @Override
   public final int a() {
      int size = this.memoizedSerializedSize;
      // -1 marks an uncomputed size; any other value, 0 included, is returned as it is.
      if(size == -1) {
         size = 0;
         if((this.bitField0 & 1) == 1) {
            ByteChunk header = this.header;
            // Header is the first field checked, so plain assignment over the starting 0 is the
            // same as adding.
            size = com.a.b.f.b(1, header);
         }

         if((this.bitField0 & 2) == 2) {
            CodeResponse footer = this.footer;
            int fieldNumber = 2;
            size += com.a.b.f.b(fieldNumber, footer);
         }

         // Field numbers jump from 2 to 16 here while the bits keep counting up, so device is
         // field 16 on bit 2.
         if((this.bitField0 & 4) == 4) {
            TouchEvent device = this.device;
            int fieldNumber = 16;
            size += com.a.b.f.b(fieldNumber, device);
         }

         if((this.bitField0 & 8) == 8) {
            SizeRange account = this.account;
            int fieldNumber = 17;
            size += com.a.b.f.b(fieldNumber, account);
         }

         if((this.bitField0 & 16) == 16) {
            UptimeMessage profile = this.profile;
            int fieldNumber = 18;
            size += com.a.b.f.b(fieldNumber, profile);
         }

         if((this.bitField0 & 32) == 32) {
            StatusMessage session = this.session;
            int fieldNumber = 19;
            size += com.a.b.f.b(fieldNumber, session);
         }

         if((this.bitField0 & 64) == 64) {
            Heartbeat locale = this.locale;
            int fieldNumber = 20;
            size += com.a.b.f.b(fieldNumber, locale);
         }

         if((this.bitField0 & 128) == 128) {
            Flag config = this.config;
            int fieldNumber = 21;
            size += com.a.b.f.b(fieldNumber, config);
         }

         if((this.bitField0 & 256) == 256) {
            ProductInfo audio = this.audio;
            int fieldNumber = 22;
            size += com.a.b.f.b(fieldNumber, audio);
         }

         if((this.bitField0 & 512) == 512) {
            ProgressInfo display = this.display;
            int fieldNumber = 23;
            size += com.a.b.f.b(fieldNumber, display);
         }

         if((this.bitField0 & 1024) == 1024) {
            ChargeSettings sensor = this.sensor;
            int fieldNumber = 24;
            size += com.a.b.f.b(fieldNumber, sensor);
         }

         if((this.bitField0 & 2048) == 2048) {
            ThresholdSettings location = this.location;
            int fieldNumber = 25;
            size += com.a.b.f.b(fieldNumber, location);
         }

         if((this.bitField0 & 4096) == 4096) {
            EnabledSettings network = this.network;
            int fieldNumber = 26;
            size += com.a.b.f.b(fieldNumber, network);
         }

         if((this.bitField0 & 8192) == 8192) {
            AppSettings battery = this.battery;
            int fieldNumber = 27;
            size += com.a.b.f.b(fieldNumber, battery);
         }

         if((this.bitField0 & 16384) == 16384) {
            ValueList storage = this.storage;
            int fieldNumber = 28;
            size += com.a.b.f.b(fieldNumber, storage);
         }

         // Field 29 is tracked by bit 15, the value 32768.
         if((this.bitField0 & 32768) == 32768) {
            Size theme = this.theme;
            int fieldNumber = 29;
            size += com.a.b.f.b(fieldNumber, theme);
         }

         if((this.bitField0 & 65536) == 65536) {
            Offset timer = this.timer;
            int fieldNumber = 30;
            size += com.a.b.f.b(fieldNumber, timer);
         }

         if((this.bitField0 & 131072) == 131072) {
            Count camera = this.camera;
            int fieldNumber = 31;
            size += com.a.b.f.b(fieldNumber, camera);
         }

         if((this.bitField0 & 262144) == 262144) {
            MotionParams speech = this.speech;
            int fieldNumber = 32;
            size += com.a.b.f.b(fieldNumber, speech);
         }

         if((this.bitField0 & 524288) == 524288) {
            IntList gesture = this.gesture;
            int fieldNumber = 33;
            size += com.a.b.f.b(fieldNumber, gesture);
         }

         if((this.bitField0 & 1048576) == 1048576) {
            Toggle history = this.history;
            int fieldNumber = 34;
            size += com.a.b.f.b(fieldNumber, history);
         }

         if((this.bitField0 & 2097152) == 2097152) {
            StatusRequest notification = this.notification;
            int fieldNumber = 35;
            size += com.a.b.f.b(fieldNumber, notification);
         }

         if((this.bitField0 & 4194304) == 4194304) {
            Counter weather = this.weather;
            int fieldNumber = 36;
            size += com.a.b.f.b(fieldNumber, weather);
         }

         if((this.bitField0 & 8388608) == 8388608) {
            TextMessage calendar = this.calendar;
            int fieldNumber = 37;
            size += com.a.b.f.b(fieldNumber, calendar);
         }

         if((this.bitField0 & 16777216) == 16777216) {
            LimitSettings contacts = this.contacts;
            int fieldNumber = 38;
            size += com.a.b.f.b(fieldNumber, contacts);
         }

         if((this.bitField0 & 33554432) == 33554432) {
            MotionConfig motionConfig = this.motionConfig;
            int fieldNumber = 39;
            size += com.a.b.f.b(fieldNumber, motionConfig);
         }

         if((this.bitField0 & 67108864) == 67108864) {
            EmptyMotionMessage emptyMotion = this.emptyMotion;
            int fieldNumber = 40;
            size += com.a.b.f.b(fieldNumber, emptyMotion);
         }

         if((this.bitField0 & 134217728) == 134217728) {
            MotionReport alarm = this.alarm;
            int fieldNumber = 41;
            size += com.a.b.f.b(fieldNumber, alarm);
         }

         if((this.bitField0 & 268435456) == 268435456) {
            AlarmReady query = this.query;
            int fieldNumber = 42;
            size += com.a.b.f.b(fieldNumber, query);
         }

         if((this.bitField0 & 536870912) == 536870912) {
            ToggleSettings media = this.media;
            int fieldNumber = 43;
            size += com.a.b.f.b(fieldNumber, media);
         }

         if((this.bitField0 & 1073741824) == 1073741824) {
            ChargeModeSettings message = this.message;
            int fieldNumber = 44;
            size += com.a.b.f.b(fieldNumber, message);
         }

         // Bit 31 is the int sign bit, so the mask is Integer.MIN_VALUE. The == comparison still
         // holds although the value is negative.
         if((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            Flags reminder = this.reminder;
            int fieldNumber = 45;
            size += com.a.b.f.b(fieldNumber, reminder);
         }

         // Fields past 45 use bitField1, starting again at bit 0.
         if((this.bitField1 & 1) == 1) {
            ColorStep route = this.route;
            int fieldNumber = 46;
            size += com.a.b.f.b(fieldNumber, route);
         }

         if((this.bitField1 & 2) == 2) {
            Dimensions translation = this.translation;
            int fieldNumber = 47;
            size += com.a.b.f.b(fieldNumber, translation);
         }

         if((this.bitField1 & 4) == 4) {
            PatternRequest search = this.search;
            int fieldNumber = 48;
            size += com.a.b.f.b(fieldNumber, search);
         }

         if((this.bitField1 & 8) == 8) {
            AppIcon tts = this.tts;
            int fieldNumber = 49;
            size += com.a.b.f.b(fieldNumber, tts);
         }

         // Fields 252 to 255 are checked in field order, so their masks run downwards: 128, 64,
         // 32, 16. The write method repeats this same order and these masks.
         if((this.bitField1 & 128) == 128) {
            Label tip = this.tip;
            int fieldNumber = 252;
            size += com.a.b.f.b(fieldNumber, tip);
         }

         if((this.bitField1 & 64) == 64) {
            EmptyMessage settings = this.settings;
            int fieldNumber = 253;
            size += com.a.b.f.b(fieldNumber, settings);
         }

         if((this.bitField1 & 32) == 32) {
            StatusResponse shortcut = this.shortcut;
            int fieldNumber = 254;
            size += com.a.b.f.b(fieldNumber, shortcut);
         }

         if((this.bitField1 & 16) == 16) {
            LabeledToggle ui = this.ui;
            int fieldNumber = 255;
            size += com.a.b.f.b(fieldNumber, ui);
         }

         // Stored once; a message whose fields or bits change after this call keeps reporting the
         // old size.
         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public final void a(com.a.b.f output) throws IOException {
      // Computes and caches the size before any field is passed on; the returned value is not used
      // here.
      this.a();
      if((this.bitField0 & 1) == 1) {
         ByteChunk header = this.header;
         int fieldNumber = 1;
         output.a(fieldNumber, header);
      }

      if((this.bitField0 & 2) == 2) {
         CodeResponse footer = this.footer;
         int fieldNumber = 2;
         output.a(fieldNumber, footer);
      }

      if((this.bitField0 & 4) == 4) {
         TouchEvent device = this.device;
         int fieldNumber = 16;
         output.a(fieldNumber, device);
      }

      if((this.bitField0 & 8) == 8) {
         SizeRange account = this.account;
         int fieldNumber = 17;
         output.a(fieldNumber, account);
      }

      if((this.bitField0 & 16) == 16) {
         UptimeMessage profile = this.profile;
         int fieldNumber = 18;
         output.a(fieldNumber, profile);
      }

      if((this.bitField0 & 32) == 32) {
         StatusMessage session = this.session;
         int fieldNumber = 19;
         output.a(fieldNumber, session);
      }

      if((this.bitField0 & 64) == 64) {
         Heartbeat locale = this.locale;
         int fieldNumber = 20;
         output.a(fieldNumber, locale);
      }

      if((this.bitField0 & 128) == 128) {
         Flag config = this.config;
         int fieldNumber = 21;
         output.a(fieldNumber, config);
      }

      if((this.bitField0 & 256) == 256) {
         ProductInfo audio = this.audio;
         int fieldNumber = 22;
         output.a(fieldNumber, audio);
      }

      if((this.bitField0 & 512) == 512) {
         ProgressInfo display = this.display;
         int fieldNumber = 23;
         output.a(fieldNumber, display);
      }

      if((this.bitField0 & 1024) == 1024) {
         ChargeSettings sensor = this.sensor;
         int fieldNumber = 24;
         output.a(fieldNumber, sensor);
      }

      if((this.bitField0 & 2048) == 2048) {
         ThresholdSettings location = this.location;
         int fieldNumber = 25;
         output.a(fieldNumber, location);
      }

      if((this.bitField0 & 4096) == 4096) {
         EnabledSettings network = this.network;
         int fieldNumber = 26;
         output.a(fieldNumber, network);
      }

      if((this.bitField0 & 8192) == 8192) {
         AppSettings battery = this.battery;
         int fieldNumber = 27;
         output.a(fieldNumber, battery);
      }

      if((this.bitField0 & 16384) == 16384) {
         ValueList storage = this.storage;
         int fieldNumber = 28;
         output.a(fieldNumber, storage);
      }

      if((this.bitField0 & 32768) == 32768) {
         Size theme = this.theme;
         int fieldNumber = 29;
         output.a(fieldNumber, theme);
      }

      if((this.bitField0 & 65536) == 65536) {
         Offset timer = this.timer;
         int fieldNumber = 30;
         output.a(fieldNumber, timer);
      }

      if((this.bitField0 & 131072) == 131072) {
         Count camera = this.camera;
         int fieldNumber = 31;
         output.a(fieldNumber, camera);
      }

      if((this.bitField0 & 262144) == 262144) {
         MotionParams speech = this.speech;
         int fieldNumber = 32;
         output.a(fieldNumber, speech);
      }

      if((this.bitField0 & 524288) == 524288) {
         IntList gesture = this.gesture;
         int fieldNumber = 33;
         output.a(fieldNumber, gesture);
      }

      if((this.bitField0 & 1048576) == 1048576) {
         Toggle history = this.history;
         int fieldNumber = 34;
         output.a(fieldNumber, history);
      }

      if((this.bitField0 & 2097152) == 2097152) {
         StatusRequest notification = this.notification;
         int fieldNumber = 35;
         output.a(fieldNumber, notification);
      }

      if((this.bitField0 & 4194304) == 4194304) {
         Counter weather = this.weather;
         int fieldNumber = 36;
         output.a(fieldNumber, weather);
      }

      if((this.bitField0 & 8388608) == 8388608) {
         TextMessage calendar = this.calendar;
         int fieldNumber = 37;
         output.a(fieldNumber, calendar);
      }

      if((this.bitField0 & 16777216) == 16777216) {
         LimitSettings contacts = this.contacts;
         int fieldNumber = 38;
         output.a(fieldNumber, contacts);
      }

      if((this.bitField0 & 33554432) == 33554432) {
         MotionConfig motionConfig = this.motionConfig;
         int fieldNumber = 39;
         output.a(fieldNumber, motionConfig);
      }

      if((this.bitField0 & 67108864) == 67108864) {
         EmptyMotionMessage emptyMotion = this.emptyMotion;
         int fieldNumber = 40;
         output.a(fieldNumber, emptyMotion);
      }

      if((this.bitField0 & 134217728) == 134217728) {
         MotionReport alarm = this.alarm;
         int fieldNumber = 41;
         output.a(fieldNumber, alarm);
      }

      if((this.bitField0 & 268435456) == 268435456) {
         AlarmReady query = this.query;
         int fieldNumber = 42;
         output.a(fieldNumber, query);
      }

      if((this.bitField0 & 536870912) == 536870912) {
         ToggleSettings media = this.media;
         int fieldNumber = 43;
         output.a(fieldNumber, media);
      }

      if((this.bitField0 & 1073741824) == 1073741824) {
         ChargeModeSettings message = this.message;
         int fieldNumber = 44;
         output.a(fieldNumber, message);
      }

      if((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
         Flags reminder = this.reminder;
         int fieldNumber = 45;
         output.a(fieldNumber, reminder);
      }

      if((this.bitField1 & 1) == 1) {
         ColorStep route = this.route;
         int fieldNumber = 46;
         output.a(fieldNumber, route);
      }

      if((this.bitField1 & 2) == 2) {
         Dimensions translation = this.translation;
         int fieldNumber = 47;
         output.a(fieldNumber, translation);
      }

      if((this.bitField1 & 4) == 4) {
         PatternRequest search = this.search;
         int fieldNumber = 48;
         output.a(fieldNumber, search);
      }

      if((this.bitField1 & 8) == 8) {
         AppIcon tts = this.tts;
         int fieldNumber = 49;
         output.a(fieldNumber, tts);
      }

      if((this.bitField1 & 128) == 128) {
         Label tip = this.tip;
         int fieldNumber = 252;
         output.a(fieldNumber, tip);
      }

      if((this.bitField1 & 64) == 64) {
         EmptyMessage settings = this.settings;
         int fieldNumber = 253;
         output.a(fieldNumber, settings);
      }

      if((this.bitField1 & 32) == 32) {
         StatusResponse shortcut = this.shortcut;
         int fieldNumber = 254;
         output.a(fieldNumber, shortcut);
      }

      if((this.bitField1 & 16) == 16) {
         LabeledToggle ui = this.ui;
         int fieldNumber = 255;
         output.a(fieldNumber, ui);
      }

   }

   /**
    * Each has* method tests the same mask that a() and a(output) use for that field. Fields such
    * as header, sensor and location have no has* method, so their bits are read only by a() and
    * a(output).
    */
   public final boolean hasFooter() {
      return (this.bitField0 & 2) == 2;
   }

   public final boolean hasDevice() {
      return (this.bitField0 & 4) == 4;
   }

   public final boolean hasAccount() {
      return (this.bitField0 & 8) == 8;
   }

   public final boolean hasProfile() {
      return (this.bitField0 & 16) == 16;
   }

   public final boolean hasSession() {
      return (this.bitField0 & 32) == 32;
   }

   public final boolean hasLocale() {
      return (this.bitField0 & 64) == 64;
   }

   public final boolean hasConfig() {
      return (this.bitField0 & 128) == 128;
   }

   public final boolean hasAudio() {
      return (this.bitField0 & 256) == 256;
   }

   public final boolean hasDisplay() {
      return (this.bitField0 & 512) == 512;
   }

   public final boolean hasNetwork() {
      return (this.bitField0 & 4096) == 4096;
   }

   public final boolean hasCamera() {
      return (this.bitField0 & 131072) == 131072;
   }

   public final boolean hasGesture() {
      return (this.bitField0 & 524288) == 524288;
   }

   public final boolean hasWeather() {
      return (this.bitField0 & 4194304) == 4194304;
   }

   public final boolean hasAlarm() {
      return (this.bitField0 & 134217728) == 134217728;
   }

   public final boolean hasQuery() {
      return (this.bitField0 & 268435456) == 268435456;
   }

   public final boolean hasTranslation() {
      return (this.bitField1 & 2) == 2;
   }

   public final boolean hasShortcut() {
      return (this.bitField1 & 32) == 32;
   }

   public final boolean hasSettings() {
      return (this.bitField1 & 64) == 64;
   }

   public final boolean hasTip() {
      return (this.bitField1 & 128) == 128;
   }

   /**
    * No field is checked. The first call stores 1 and returns true, and since only this method
    * writes that private field, every later call also returns true.
    */
   public final boolean isInitialized() {
      byte memoized = this.memoizedIsInitialized;
      boolean initialized = true;
      if(memoized != -1) {
         if(memoized != 1) {
            initialized = false;
         }
      } else {
         this.memoizedIsInitialized = 1;
      }

      return initialized;
   }

   static {
      // Each of the forty fields of the shared default instance gets its type's default instance,
      // so none of them is null after class setup; no presence bit is set.
      DEFAULT_INSTANCE.header = ByteChunk.getDefaultInstance();
      DEFAULT_INSTANCE.footer = CodeResponse.getDefaultInstance();
      DEFAULT_INSTANCE.device = TouchEvent.getDefaultInstance();
      DEFAULT_INSTANCE.account = SizeRange.getDefaultInstance();
      DEFAULT_INSTANCE.profile = UptimeMessage.getDefaultInstance();
      DEFAULT_INSTANCE.session = StatusMessage.getDefaultInstance();
      DEFAULT_INSTANCE.locale = Heartbeat.getDefaultInstance();
      DEFAULT_INSTANCE.config = Flag.getDefaultInstance();
      DEFAULT_INSTANCE.audio = ProductInfo.getDefaultInstance();
      DEFAULT_INSTANCE.display = ProgressInfo.getDefaultInstance();
      DEFAULT_INSTANCE.sensor = ChargeSettings.getDefaultInstance();
      DEFAULT_INSTANCE.location = ThresholdSettings.getDefaultInstance();
      DEFAULT_INSTANCE.network = EnabledSettings.getDefaultInstance();
      DEFAULT_INSTANCE.battery = AppSettings.getDefaultInstance();
      DEFAULT_INSTANCE.storage = ValueList.getDefaultInstance();
      DEFAULT_INSTANCE.theme = Size.getDefaultInstance();
      DEFAULT_INSTANCE.timer = Offset.getDefaultInstance();
      DEFAULT_INSTANCE.camera = Count.getDefaultInstance();
      DEFAULT_INSTANCE.speech = MotionParams.getDefaultInstance();
      DEFAULT_INSTANCE.gesture = IntList.getDefaultInstance();
      DEFAULT_INSTANCE.history = Toggle.getDefaultInstance();
      DEFAULT_INSTANCE.notification = StatusRequest.getDefaultInstance();
      DEFAULT_INSTANCE.weather = Counter.getDefaultInstance();
      DEFAULT_INSTANCE.calendar = TextMessage.getDefaultInstance();
      DEFAULT_INSTANCE.contacts = LimitSettings.getDefaultInstance();
      DEFAULT_INSTANCE.motionConfig = MotionConfig.getDefaultInstance();
      DEFAULT_INSTANCE.emptyMotion = EmptyMotionMessage.getDefaultInstance();
      DEFAULT_INSTANCE.alarm = MotionReport.getDefaultInstance();
      DEFAULT_INSTANCE.query = AlarmReady.getDefaultInstance();
      DEFAULT_INSTANCE.media = ToggleSettings.getDefaultInstance();
      DEFAULT_INSTANCE.message = ChargeModeSettings.getDefaultInstance();
      DEFAULT_INSTANCE.reminder = Flags.getDefaultInstance();
      DEFAULT_INSTANCE.route = ColorStep.getDefaultInstance();
      DEFAULT_INSTANCE.translation = Dimensions.getDefaultInstance();
      DEFAULT_INSTANCE.search = PatternRequest.getDefaultInstance();
      DEFAULT_INSTANCE.tts = AppIcon.getDefaultInstance();
      DEFAULT_INSTANCE.ui = LabeledToggle.getDefaultInstance();
      DEFAULT_INSTANCE.shortcut = StatusResponse.getDefaultInstance();
      DEFAULT_INSTANCE.settings = EmptyMessage.getDefaultInstance();
      DEFAULT_INSTANCE.tip = Label.getDefaultInstance();
   }
}
