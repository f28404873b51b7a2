/*
 * Identifies the connected fiscal device model by sending command 90 over the transport and
 * returning the first comma-separated field of the answer. The class can be built from raw
 * streams, which it wraps in a TransportProtocolV1 with encoding value 1251, or from an existing
 * transport. It keeps that transport as myProtocol and hands it out through getTransportProtocol.
 * The other device operations inherited from FiscalDeviceV1 are overridden with bodies that
 * perform no I/O: every command method returns null, INIT does nothing, and each capability getter
 * returns 0 or false. detectConnectedModel is the only method that talks to the device, and it
 * uses the static FiscalDeviceV1.transport rather than myProtocol, so that static field must
 * already be set when it is called.
 */
package com.mirivo.fiscalprinter.SDK.model.BGR;

import com.mirivo.fiscalprinter.SDK.AbstractTransportProtocol;
import com.mirivo.fiscalprinter.SDK.FiscalDeviceV1;
import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.TransportProtocolV1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FDModelDetectorV1 extends FiscalDeviceV1 {

    private int bootloaderVersion;
    private int countryCode;
    private String defaultOpCode;
    private String defaultOpPass;
    private String defaultTillNumber;
    private int deviceDealerCode;
    private String deviceName;
    private int deviceType;
    private int hardwareVersion;
    private int oBuildNumber;
    private int oMajorVersion;
    private int oMinorVersion;
    private String serialNumber;
    private InputStream input = null;
    private OutputStream output = null;
    /**
     * Package-private so code in the same package can read it directly; only the
     * AbstractTransportProtocol constructor assigns it, and the two-stream constructor reaches
     * that assignment by chaining.
     */
    TransportProtocolV1 myProtocol = null;

    /**
     * Returns the protocol stored at construction; after the three-argument constructor it is
     * still null, because that path never assigns myProtocol.
     */
    public TransportProtocolV1 getTransportProtocol() {
        return this.myProtocol;
    }

    /**
     * Hands the streams and the caller's encoding straight to FiscalDeviceV1; myProtocol, input
     * and output are not assigned here and keep their null initial values.
     */
    public FDModelDetectorV1(InputStream myInput, OutputStream myOutput,
                             int encoding) {
        super(myInput, myOutput, encoding);
    }

    public FDModelDetectorV1(InputStream myInput, OutputStream myOutput) {
        // The streams are wrapped with the fixed encoding value 1251 and passed to the transport
        // constructor below, which then stores the new TransportProtocolV1 in myProtocol.
        this(new TransportProtocolV1(myInput, myOutput, 1251));

        // These assignments have to come after this(...), because Java requires the chained
        // constructor call to be the first statement.
        this.input = myInput;
        this.output = myOutput;
    }

    /**
     * The downcast throws ClassCastException for any AbstractTransportProtocol that is not a
     * TransportProtocolV1, after super has already received the transport.
     */
    public FDModelDetectorV1(AbstractTransportProtocol transportPar) {
        super(transportPar);
        // Keeping the concrete type lets getTransportProtocol return a TransportProtocolV1 without
        // callers casting again.
        this.myProtocol = (TransportProtocolV1) transportPar;
    }

    /**
     * The body is empty, so the check flag is ignored and no handshake or state read happens
     * during initialisation.
     */
    @Override
    protected void INIT(boolean check) throws IOException, FiscalException, IllegalArgumentException {

    }

    /**
     * Neither the header nor the transport is touched; like each commandNNN override below, the
     * caller gets null instead of a FiscalResponse, so anything that reads fields of the result
     * must test for null first.
     */
    @Override
    public FiscalResponse command100Variant0Version0(String header) throws IOException,
            FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command101Variant0Version0(String NameArg, String PasswordArg, String InitialRarg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command102Variant0Version0(String NameArg, String PasswordArg, String FiscMemNum)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command103Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command105Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command106Variant0Version0(String date)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * The command107 variants keep the parameter lists required by FiscalDeviceV1, but none of the
     * arguments is read, so malformed values produce neither a device error nor an
     * IllegalArgumentException.
     */
    @Override
    public FiscalResponse command107Variant10Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant11Version0(String RegistryNumberArg, String ActMonth)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant12Version0(String RegistryNumberArg, String DocumentNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Seven string arguments are accepted and all of them are discarded; the call still returns
     * null.
     */
    @Override
    public FiscalResponse command107Variant1Version0(String MonthArg,
                                                     String SNIArg, String FiscalModulNumberArg, String DECJournalNumberArg, String loadingProtNumberArg, String validBitOnDates, String ActiveBitOnDates)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant2Version0(String RegistryNumberArg, String DocumentNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant3Version0(String RegistryNumberArg, String MonthArg, String YearArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant4Version0(String DocumentTypeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant5Version0(String MonthArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant6Version0(String RegistryNumberACr)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant7Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant8Version0(String RegistryNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command107Variant9Version0(String RegistryNum)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Methods that take a single argument, like this one, do no length or format validation; the
     * declared exceptions are never thrown from these bodies.
     */
    @Override
    public FiscalResponse command108Variant0Version0(String SpecialRarg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command109Variant0Version0(String ActArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command110Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command111Variant0Version0(String RegNumArg, String DocNumArg, String ReasonArg, String DateArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command112Variant0Version0(String specialrArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command113Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Each overload in the command114 family, whatever its arity, returns null without sending a
     * packet.
     */
    @Override
    public FiscalResponse command114Variant0Version0(String RGArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant10Version0(String RegistryNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant1Version0(String RGarg, String DCarg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant2Version0(String RGarg, String dateFrom)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant3Version0(String RGarg, String DocumentNumberToStartArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant4Version0(String RGArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant5Version0(String RegistryNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant6Version0(String RGarg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant7Version0(String RGar, String OperatorINN)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant8Version0(String RegistryNumberArg, String StartDate)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command114Variant9Version0(String RegistryNumberArg, String OperatorINNArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Both command115 variants, with or without the second argument, end in the same null result.
     */
    @Override
    public FiscalResponse command115Variant0Version0(String RGarg, String bitsAmountArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command115Variant1Version0(String RGarg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command117Variant0Version0(String AmountArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command118Variant0Version0(String ficsalOperationArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command119Variant0Version0(String PayNameArg, String hasReceiptArg, String descriptionArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command119Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * The QR-related flags are ignored; no image or text is produced, so the returned null carries
     * no print status.
     */
    @Override
    public FiscalResponse command124Variant0Version0(String InfoTextArg, String containsQRcodeArg, String QRformatArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command124Variant1Version0(String infoTextArg, String containsQRcodeArg, String qrTypeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command124Variant2Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command125Variant0Version0(String InfoTextArg, String containsQRcodeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command125Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command125Variant2Version0(String infoTextArg, String containsQRcodeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Command methods with no parameters also return null immediately, so they cannot be used to
     * probe device state through this class.
     */
    @Override
    public FiscalResponse command33Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command35Variant0Version0(String blockLengthArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command38Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command39Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command42Variant0Version0(String lineBitmapdataArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * The base64 payload is not decoded or checked, so even input that is not valid base64 passes
     * without an exception.
     */
    @Override
    public FiscalResponse command42Variant1Version0(String base64Arg, String typeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command43Variant0Version0(String barcodeTypeArg, String barcodeDataArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command43Variant1Version0(String barcodeTypeArg, String dataEncodedBase64Arg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command43Variant2Version0(String operationIDArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command44Variant0Version0(String printTypeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * All eleven formatting arguments are accepted only to satisfy the inherited signature and
     * have no effect.
     */
    @Override
    public FiscalResponse command46Variant0Version0(String setCodePage, String sInitFont,
                                                    String sBigCharProps, String sSmallCharProps, String PrintDensity, String lAlign,
                                                    String sMaxLeftMaegin, String lCharInterlinieDist, String sMirrorDist, String sFontColor,
                                                    String sToFilePrinting) throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command47Variant0Version0(String printTypeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command48Variant0Version0(String printDensityArg, String printSpeedArg, String chTableCodepageArg, String asciiTableCodepageArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command48Variant1Version0(String unitPriceArg, String quantityArg, String valueArg, String percentValueArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Unlike its neighbours, this override declares no IllegalArgumentException, but it behaves
     * the same way and returns null.
     */
    @Override
    public FiscalResponse command48Variant2Version0() throws IOException, FiscalException {
        return null;
    }

    @Override
    public FiscalResponse command49Variant0Version0(String lSymbolSize, String sAmbientTemp, String sHeatPointCount, String sHeatPointHeight, String sHeatPointTime, String sHeatInterval)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Version1 has the same parameter list as Version0 above and the same null result, so callers
     * cannot tell the versions apart through this class.
     */
    @Override
    public FiscalResponse command49Variant0Version1(String lSymbolSize, String sAmbientTemp,
                                                    String sHeatPointCount, String sHeatPointHeight, String sHeatPointTime, String sHeatInterval)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command49Variant1Version0(String lLattice, String sLatticeBreakByPixels,
                                                    String sBlockPerLine, String sLinesValueInHundreds, String sRasterImageByteArray, String sCheckSum)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Like its Version0 counterpart above, this override reads none of its raster or checksum
     * arguments.
     */
    @Override
    public FiscalResponse command49Variant1Version1(String lLattice,
                                                    String sLatticeBreakByPixels, String sBlockPerLine, String sLinesValueInHundreds,
                                                    String sRasterImageByteArray, String sCheckSum)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command50Variant0Version0(String invoiceNumberArg, String invoiceDateArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command51Variant0Version0(String MUNameArg, String unitPriceArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command51Variant1Version0(String NUArg, String NameArg,String RArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command51Variant2Version0(String MUArg, String QuantityArg,String UnitPrice)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * None of the six payment-type arguments is stored or sent; the fields declared at the top of
     * the class are also left untouched.
     */
    @Override
    public FiscalResponse command52Variant0Version0(String paymnetTypeANArg, String paymnetTypeNameArg, String paymentTypeRateArg, String paymentTypeNameArg1, String paymentTypeRateArg1, String fiscalMemoryRFDArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command52Variant0Version1(String paymnetTypeANArg, String paymnetTypeNameArg, String paymentTypeRateArg, String paymentTypeNameArg1, String paymentTypeRateArg1)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command52Variant1Version0(String paymnetTypeANArg, String paymnetTypeNameArg, String paymentTypeRateArg, String paymentTypeNameArg1, String paymentTypeRateArg1)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command52Variant1Version1(String paymnetTypeANArg, String paymnetTypeNameArg, String paymentTypeRateArg, String paymentTypeNameArg1, String paymentTypeRateArg1)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command53Variant0Version0(String uicArg, String uicTypeArg, String docFiscalNumArg, String docDateArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command54Variant0Version0(String operatorpswArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command56Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command57Variant0Version0(String optPswArg, String operatorPswArg, String passwordArg, String prSleepArg, String lprnOfsLeft, String forprnBuffer)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Copy count and logo flags are ignored, so nothing is printed however many copies are
     * requested.
     */
    @Override
    public FiscalResponse command58Variant0Version0(String PrintModeArg, String ShowLogoArg, String PlaceLogoTextArg,String PrintLogoArg, String NumberOfCopies) throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command58Variant0Version1(String printModeArg, String showLogoArg, String placeLogoTextArg, String printDetailedArg, String numberOfOriginalMembraneArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command60Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command61Variant0Version0(String logoPosNumArg, String fillNumOfLines)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command62Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command63Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command64Variant0Version0(String OperatorPSWNewArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command65Variant0Version0(String unitPriceArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command65Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command65Variant2Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command65Variant3Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * The command65 overrides run from Variant0 to Variant7 with no Variant4 declared here, and
     * each of them returns null.
     */
    @Override
    public FiscalResponse command65Variant5Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command65Variant6Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command65Variant7Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command66Variant0Version0(String lineNumArg, String lineTextArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command68Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command69Variant0Version0(String pagesArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command70Variant0Version0(String TeloxArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command71Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command73Variant0Version0(String LogoNumberArg, String offsetlineArg, String WritingDataArg, String sDate)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command74Variant0Version0(String fontTypeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command74Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command74Variant2Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command74Variant3Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command75Variant0Version0(String amountArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command76Variant0Version0(String typeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command79Variant0Version0(String typeArg, String blockNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }


    @Override
    public FiscalResponse command80Variant0Version0(String corrobpesonNumberMaxArg, String quantityArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command80Variant1Version0(String correctionNumArg, String daym)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Twelve descriptive arguments are taken and none of them reaches the device or any field of
     * this class.
     */
    @Override
    public FiscalResponse command83Variant0Version0(String nameUIcArg, String addreussArg, String phone_emailArg, String optionsPrinterArg, String nameAccLiceArg, String cashNumberArg, String numberAutomDigitalSys, String numberOptFiscMem, String numberSerialOptFiscalMem, String numberFiscalMemory, String DateOpenFiscalMemory, String extraFunc)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command83Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command85Variant0Version0(String numberArg, String packetArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command85Variant1Version0(String modemTypeArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command86Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command86Variant1Version0(String sumarizedBlockArg, String sumarizedVerionArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command87Variant0Version0(String authNumberArg, String buferSpecialArg, String dataSumIncArg, String dataSumExpenditureArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command88Variant0Version0(String answerArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command89Variant0Version0(String sNCommaArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * The override for command 90 returns null without using the transport, while
     * detectConnectedModel at the end of the class sends command 90 itself through customCommand,
     * so detection does not depend on this override.
     */
    @Override
    public FiscalResponse command90Variant0Version0(String idnrArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command92Variant0Version0(String payReceiptArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command92Variant1Version0(String cashNumberArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command93Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command94Variant0Version0(String numberOfBlockArg, String typejournArg, String BlockNumberArg, String FirstReceiptArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command94Variant1Version0(String kindOfJournalArg, String startBlockNumArg, String endblockNumArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command95Variant0Version0(String numberOfLastDeviceArg, String nameOfParamArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command97Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    @Override
    public FiscalResponse command98Variant0Version0(String answerArg, String lineNumArg)
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Last of the command stubs; from here on the class overrides capability getters, which also
     * answer with fixed values.
     */
    @Override
    public FiscalResponse command99Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        return null;
    }

    /**
     * Capability getters report zero or false, so code that sizes headers, footers, logos or
     * barcodes from them sees no support for any of these features.
     */
    @Override
    public int getMaxHeaderLines() {
        return 0;
    }

    @Override
    public int getMaxFooterLines() {
        return 0;
    }

    @Override
    public int getMaxLinesToFeed() {
        return 0;
    }

    /**
     * Reports no auto-cutter, so any cutting step that is chosen from this flag is skipped.
     */
    @Override
    public boolean getCapAutoCutter() {
        return false;
    }

    @Override
    public int getMaxDepartments() {
        return 0;
    }

    @Override
    public boolean getCapFontSupported() {
        return false;
    }

    @Override
    public boolean getCapBarcodeSupported() {
        return false;
    }

    /**
     * Minimum and maximum barcode heights are both 0 mm, so any range check built from these two
     * values has an empty range.
     */
    @Override
    public int getMinBarcodeHeight_mm() {
        return 0;
    }

    @Override
    public int getMaxBarcodeHeight_mm() {
        return 0;
    }

    /**
     * Logo width, height and the row count below are all 0, which gives any logo size computed
     * from them a value of 0.
     */
    @Override
    public int getMaxLogoWidthPixel() {
        return 0;
    }

    @Override
    public int getMaxLogoHeightPixel() {
        return 0;
    }

    @Override
    public int getLogoROW_NUM() {
        return 0;
    }

    /**
     * Sends command 90 with an empty parameter string and returns the text before the first comma
     * of the answer; for an answer "A,B,C" the result is "A". The call can throw IOException or
     * FiscalException from the transport, and it uses the static FiscalDeviceV1.transport, not the
     * instance's myProtocol.
     */
    @Override
    public String detectConnectedModel() throws IOException, FiscalException{
        String modelToReturn = null;
        // The model is the first comma-separated field of the command 90 answer
        String detectedModel90 = FiscalDeviceV1.transport.customCommand(90, "");
        // The delimiter array contains only ",", so any other separator in the answer stays part
        // of the fields.
        String[] resParams = FiscalDeviceV1.split(detectedModel90, new String[]{","});
        // Index 0 is read without a length check, so this line relies on split returning at least
        // one element for the answer it is given.
        modelToReturn = resParams[0];
        return(modelToReturn);
    }

}
