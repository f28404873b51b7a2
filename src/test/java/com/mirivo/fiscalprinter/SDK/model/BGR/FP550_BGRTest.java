package com.mirivo.fiscalprinter.SDK.model.BGR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mirivo.fiscalprinter.SDK.FiscalDeviceV1;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.UserLayerV1.cmdConfig;
import com.mirivo.fiscalprinter.SDK.model.UserLayerV1.cmdReceipt;
import com.mirivo.fiscalprinter.SDK.model.UserLayerV2.cmdInfo;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class FP550_BGRTest {

    /** Opening a fiscal receipt sends the operator, password and till, and reads the counters back. */
    @Test
    public void openFiscalReceipt() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        FP550_BGR printer = new FP550_BGR(new ByteArrayInputStream(answer(0x30, "5,3")), sent);

        FiscalResponse response = printer.command48Variant0Version0("1", "0000", "1", "");

        assertEquals("5", response.get("AllReceipt"));
        assertEquals("3", response.get("FiscReceipt"));
        byte[] frame = sent.toByteArray();
        assertEquals(0x30, frame[3]);
        assertEquals("1,0000,1", new String(frame, 4, frame.length - 10, StandardCharsets.US_ASCII));
    }

    /** With argument checks on (the constructor's default) a bad password never reaches the device. */
    @Test
    public void badPasswordIsNotSent() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        FP550_BGR printer = new FP550_BGR(new ByteArrayInputStream(new byte[0]), sent);

        assertThrows(IllegalArgumentException.class, () -> printer.command48Variant0Version0("1", "12", "1", ""));
        assertEquals(0, sent.size());
    }

    /** The user layer's receipt goes to the printer a caller opened. */
    @Test
    public void userLayerOpensFiscalReceiptOnOpenedPrinter() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        new FP550_BGR(new ByteArrayInputStream(answer(0x30, "5,3")), sent);

        assertEquals(3, new cmdReceipt.FiscalReceipt("1", "0000", "1").openFiscalReceipt());
        assertEquals(0x30, sent.toByteArray()[3]);
    }

    /** The user layer's fiscal text with a font and style reaches each protocol V1 printer as tab, font, flags, comma, text. */
    @Test
    public void userLayerPrintsFiscalTextInItsFontAndStyle() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (Class<?> model : List.of(FP550_BGR.class, FP2000_BGR.class, FP800_BGR.class, SK1_31F_BGR.class, FP650_BGR.class, FMP10_BGR.class)) {
            sent.reset();
            model.getConstructor(InputStream.class, OutputStream.class).newInstance(new ByteArrayInputStream(answer(0x36, "")), sent);

            new cmdReceipt.FiscalReceipt().printFreeText("Total", true, false, true, cmdReceipt.FiscalReceipt.FreeFiscalTextType.type32dpiB);

            byte[] frame = sent.toByteArray();
            assertEquals(model.getSimpleName(), 0x36, frame[3]);
            assertEquals(model.getSimpleName(), "\t1BI,Total", new String(frame, 4, frame.length - 10, StandardCharsets.US_ASCII));
        }
    }

    /** Setting an operator's name sends command 102 (66h), not the password change 101 (65h). */
    @Test
    public void operatorNameIsSetWithCommand102() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        FP550_BGR printer = new FP550_BGR(new ByteArrayInputStream(answer(0x66, "P")), sent);

        printer.command102Variant0Version0("1", "0000", "Ivan");

        byte[] frame = sent.toByteArray();
        assertEquals(0x66, frame[3]);
        assertEquals("1,0000,Ivan", new String(frame, 4, frame.length - 10, StandardCharsets.US_ASCII));
    }

    /** A closure report of type 2 that the device answers with its error code alone gives that code. */
    @Test
    public void shortClosureReportReplyGivesItsErrorCode() throws Exception {
        FP550_BGR printer = new FP550_BGR(new ByteArrayInputStream(answer(0x72, "F")), new ByteArrayOutputStream());

        FiscalResponse response = printer.command114Variant2Version0("1", "");

        assertEquals("F", response.get("ErrorCode"));
    }

    /** Asking a protocol V1 printer for the receipt status with restore 1 sends that flag and reads the status back. */
    @Test
    public void receiptStatusSendsItsRestoreFlag() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        for (Class<?> model : List.of(FP550_BGR.class, FP2000_BGR.class, FP800_BGR.class, SK1_31F_BGR.class, FP650_BGR.class, FMP10_BGR.class)) {
            sent.reset();
            FiscalDeviceV1 printer = (FiscalDeviceV1) model.getConstructor(InputStream.class, OutputStream.class)
                    .newInstance(new ByteArrayInputStream(answer(0x4B, "1,2,+000000300,+000000000")), sent);

            FiscalResponse response = printer.command75Variant0Version0("1");

            byte[] frame = sent.toByteArray();
            assertEquals(model.getSimpleName(), 0x4B, frame[3]);
            assertEquals(model.getSimpleName(), "1", new String(frame, 4, frame.length - 10, StandardCharsets.US_ASCII));
            assertEquals(model.getSimpleName(), "2", response.get("Items"));
        }
    }

    /** Command 84 variant 0 of the protocol V2 models sends all three of its fields. */
    @Test
    public void barcodeCommandSendsAllItsFields() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        new FP700X_BGR(new ByteArrayInputStream(answerV2(84, "0")), sent).command84Variant0Version0("1", "1234567", "5");
        assertEquals("0054" + "1\t1234567\t5\t", dataV2(sent.toByteArray()));

        sent.reset();
        new FMP350X_BGR(new ByteArrayInputStream(answerV2(84, "0")), sent).command84Variant0Version0("1", "1234567", "5");
        assertEquals("0054" + "1\t1234567\t5\t", dataV2(sent.toByteArray()));
    }

    /** The user layer reads the font type from a connected printer. */
    @Test
    public void userLayerReadsFontTypeFromPrinter() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        new FP550_BGR(new ByteArrayInputStream(answer(0x2B, "2")), sent);

        assertEquals(2, new cmdConfig().GetFontType());
        byte[] frame = sent.toByteArray();
        assertEquals(0x2B, frame[3]);
        assertEquals("IF", new String(frame, 4, frame.length - 10, StandardCharsets.US_ASCII));
    }

    /** The user layer asks a protocol V2 device for the message of the error code it is given. */
    @Test
    public void userLayerReadsMessageOfGivenErrorCode() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        new FP700X_BGR(new ByteArrayInputStream(answerV2(100, "0\t-105\tNo paper")), sent);

        assertEquals("No paper", new cmdInfo().GetError(-105));
        assertEquals("0064" + "-105\t", dataV2(sent.toByteArray()));
    }

    /** The user layer's getters of device variables read the variable each one names. */
    @Test
    public void userLayerReadsTheVariableItNames() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream(), answers = new ByteArrayOutputStream();
        answers.writeBytes(answerV2(255, "0\t15"));
        answers.writeBytes(answerV2(255, "0\tCard"));
        answers.writeBytes(answerV2(255, "0\t01-01-2027"));
        new FP700X_BGR(new ByteArrayInputStream(answers.toByteArray()), sent);
        cmdInfo info = new cmdInfo();

        assertEquals(15, info.GetAutoPowerOff());
        assertEquals("Card", info.GetPayName(1));
        assertEquals("01-01-2027", info.GetServiceDate());
        String frames = sent.toString(StandardCharsets.US_ASCII);
        assertTrue(frames.contains("AutoPowerOff\t0\t\t"));
        assertTrue(frames.contains("PayName\t1\t\t"));
        assertTrue(frames.contains("ServiceDate\t\t\t"));
    }

    /** The user layer reads the remaining report entries and the status bytes a V2 device answers. */
    @Test
    public void userLayerReadsRemainingReportsAndStatus() throws Exception {
        ByteArrayOutputStream answers = new ByteArrayOutputStream();
        answers.writeBytes(answerV2(68, "0\t1800"));
        answers.writeBytes(answerV2(74, "0\tABCDEF"));
        new FP700X_BGR(new ByteArrayInputStream(answers.toByteArray()), new ByteArrayOutputStream());
        cmdInfo info = new cmdInfo();

        assertEquals(1800, info.GetRemainingZReportEntries());
        assertEquals("ABCDEF", new String(info.GetStatus(), StandardCharsets.US_ASCII));
    }

    /** The command (four digits 30h-3Fh) and data of a frame sent in protocol V2. */
    private static String dataV2(byte[] frame) {
        return new String(frame, 6, frame.length - 12, StandardCharsets.US_ASCII);
    }

    /** The device's answer in protocol V2: as in protocol V1, with LEN and CMD as four digits 30h-3Fh. */
    private static byte[] answerV2(int command, String data) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] d = data.getBytes(StandardCharsets.US_ASCII);
        hex4(body, 0x20 + 10 + d.length + 8);
        body.write(0x21);
        hex4(body, command);
        body.write(d, 0, d.length);
        body.write(0x04);
        for (int i = 0; i < 6; i++) body.write(0x80);
        body.write(0x05);
        int sum = 0;
        for (byte b : body.toByteArray()) sum += b & 0xFF;
        hex4(body, sum);
        body.write(0x03);
        byte[] framed = new byte[body.size() + 1];
        framed[0] = 0x01;
        System.arraycopy(body.toByteArray(), 0, framed, 1, body.size());
        return framed;
    }

    private static void hex4(ByteArrayOutputStream out, int value) {
        for (int shift = 12; shift >= 0; shift -= 4) out.write(0x30 + (value >> shift & 0xF));
    }

    /**
     * The device's answer in protocol V1: 01 LEN SEQ CMD DATA 04 STATUS 05 BCC 03, BCC being the
     * sum of LEN..05 as four digits 30h-3Fh.
     */
    private static byte[] answer(int command, String data) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] d = data.getBytes(StandardCharsets.US_ASCII);
        body.write(0x20 + 4 + d.length + 8);
        body.write(0x21);
        body.write(command);
        body.write(d, 0, d.length);
        body.write(0x04);
        for (int i = 0; i < 6; i++) body.write(0x80);
        body.write(0x05);
        int sum = 0;
        for (byte b : body.toByteArray()) sum += b & 0xFF;
        for (int shift = 12; shift >= 0; shift -= 4) body.write(0x30 + (sum >> shift & 0xF));
        body.write(0x03);
        byte[] framed = new byte[body.size() + 1];
        framed[0] = 0x01;
        System.arraycopy(body.toByteArray(), 0, framed, 1, body.size());
        return framed;
    }
}
