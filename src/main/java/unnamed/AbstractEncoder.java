package unnamed;

import android.view.MenuInflater;
import android.view.View;

import java.io.IOException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractEncoder implements h80, Encoder {
    public Object context;
    public boolean prettyPrint;

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public abstract void beginElement(SerialDescriptor serialDescriptor, int i);

    @Override
    public void A(SerialDescriptor serialDescriptor, int i) {
        serialDescriptor.getClass();
        writeRaw(serialDescriptor.e(i));
    }

    public void encodeSerializedValue(SerialDescriptor serialDescriptor, KSerializer kSerializer, Object obj) {
        serialDescriptor.getClass();
        kSerializer.getClass();
        kSerializer.serialize(this, obj);
    }

    public abstract View getView();

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleRes(int i);

    public abstract cg2 getPresenter();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public void writeNamedString(int i, String str, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        str.getClass();
        beginElement(serialDescriptor, i);
        writeKey(serialDescriptor, str);
        endElement(serialDescriptor);
    }

    public AbstractEncoder(qm2 json, boolean z) {
        this.context = json;
        this.prettyPrint = z;
    }

    public AbstractEncoder() {
    }

    public abstract void writeRaw(String str);

    @Override
    public void D(int i) {
        writeRaw(String.valueOf(i));
    }

    @Override
    public Encoder E(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return new ar4((qz0) ((qm2) this.context).j, this, (x40) ((qm2) this.context).i, 20);
    }

    public void writeString(String str) {
        str.getClass();
        writeRaw(tt4.i(str, (aw1) ((qz0) ((qm2) this.context).j).d, 3));
    }

    @Override
    public void H(KSerializer kSerializer, Object obj) {
        kSerializer.getClass();
        Encoder.L(this, kSerializer, obj);
    }

    @Override
    public void I(float f) {
        writeRaw(String.valueOf(f));
    }

    @Override
    public void N(long j) {
        writeRaw(String.valueOf(j));
    }

    @Override
    public void Q(char c) {
        writeChar(c);
    }

    public abstract void writeChar(char c);

    @Override
    public void U() {
    }

    @Override
    public void W(KSerializer kSerializer, Object obj) {
        az3 stringSerializer = az3.a;
        Encoder.m(this, obj);
    }

    @Override
    public void X(String str) {
        str.getClass();
        qm2 state = (qm2) this.context;
        writeRaw(tt4.i(str, (aw1) ((qz0) state.j).d, ((ps4) state.h_2).d));
    }

    @Override
    public void a(ArrayDescriptor arrayDescriptor, int i, double d) {
        g(arrayDescriptor, i, jr0.a, d);
    }

    @Override
    public x40 b() {
        return (x40) ((qm2) this.context).i;
    }

    @Override
    public h80 c(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return ((qm2) this.context).a0(this, serialDescriptor);
    }

    @Override
    public void d(SerialDescriptor serialDescriptor) {
        try {
            serialDescriptor.getClass();
            qz0 writer = (qz0) ((qm2) this.context).j;
            writer.a--;
            endStructure(serialDescriptor);
            if (this.prettyPrint) {
                writer.b = 0;
                ((StringBuilder) writer.c).append('\n');
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void e(ArrayDescriptor arrayDescriptor, int i, short s) {
        g(arrayDescriptor, i, vr3.a, s);
    }

    @Override
    public void g(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj) {
        serialDescriptor.getClass();
        kSerializer.getClass();
        beginElement(serialDescriptor, i);
        encodeSerializedValue(serialDescriptor, kSerializer, obj);
        endElement(serialDescriptor);
    }

    @Override
    public void h(ArrayDescriptor arrayDescriptor, int i, char c) {
        g(arrayDescriptor, i, d10.a, c);
    }

    @Override
    public void i() {
        writeString(b52.e(((ps4) ((qm2) this.context).h_2).e));
    }

    @Override
    public void j(int i, int i2, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        g(serialDescriptor, i, ts1.a, Integer.valueOf(i2));
    }

    @Override
    public void k(int i, String str, SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        str.getClass();
        g(serialDescriptor, i, az3.a, str);
    }

    @Override
    public void l(ArrayDescriptor arrayDescriptor, int i, byte b) {
        g(arrayDescriptor, i, pw.a, Byte.valueOf(b));
    }

    @Override
    public Encoder n(ArrayDescriptor arrayDescriptor, int i) {
        return new UnsignedValueWriter(this, arrayDescriptor, i);
    }

    @Override
    public void o(double d) {
        writeRaw(String.valueOf(d));
    }

    @Override
    public void p(short s) {
        writeRaw(String.valueOf((int) s));
    }

    @Override
    public h80 r(SerialDescriptor serialDescriptor, int i) {
        qm2 state = (qm2) this.context;
        serialDescriptor.getClass();
        if (i == 0 && DimensionUtils.g(serialDescriptor.c(), oz3.l)) {
            ((qz0) state.j).a++;
            return new lt4(state, this.prettyPrint);
        }
        return Encoder.super.r(serialDescriptor, i);
    }

    @Override
    public void s(SerialDescriptor serialDescriptor, int i, long j) {
        serialDescriptor.getClass();
        g(serialDescriptor, i, h72.a, Long.valueOf(j));
    }

    @Override
    public void t(byte b) {
        writeRaw(String.valueOf((int) b));
    }

    @Override
    public boolean u(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return true;
    }

    @Override
    public void v(boolean z) {
        writeRaw(z ? "true" : "false");
    }

    @Override
    public void w(ArrayDescriptor arrayDescriptor, int i, float f) {
        g(arrayDescriptor, i, x61.a, Float.valueOf(f));
    }

    @Override
    public void y(SerialDescriptor serialDescriptor, int i, boolean z) {
        serialDescriptor.getClass();
        g(serialDescriptor, i, ht.a, Boolean.valueOf(z));
    }

    @Override
    public void z(SerialDescriptor serialDescriptor, int i, KSerializer kSerializer, Object obj) {
        serialDescriptor.getClass();
        kSerializer.getClass();
        if (obj == null) {
            writeNamedString(i, b52.e(((ps4) ((qm2) this.context).h_2).e), serialDescriptor);
        } else {
            g(serialDescriptor, i, kSerializer, obj);
        }
    }

    public abstract void endStructure(SerialDescriptor serialDescriptor) throws IOException;

    public abstract void endElement(SerialDescriptor serialDescriptor);

    public abstract void invalidate();

    public abstract boolean isShowing();

    public abstract void writeKey(SerialDescriptor serialDescriptor, String str);

    public abstract void flush();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setLogo(int i);

    public abstract void setHomeEnabled(boolean z);
}
