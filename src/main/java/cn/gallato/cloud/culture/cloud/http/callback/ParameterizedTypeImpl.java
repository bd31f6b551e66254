/*
 * Runtime ParameterizedType that lets HttpCallback give Gson a complete generic type such as
 * HttpResponse<User>. The two-argument constructor builds a one-parameter type with no owner; get
 * nests several arguments right to left so each wraps the next, while getParameterized keeps them
 * side by side on one level.
 */
package cn.gallato.cloud.culture.cloud.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type rawType;
    private final Type   ownerType;
    private final Type[] actualTypeArguments;

    public ParameterizedTypeImpl(Type rawType, Type argument) {
        this(null, rawType, argument);
    }

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... actualTypeArguments) {

        this.rawType = rawType;
        this.ownerType = ownerType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /**
     * Example: get(HttpResponse, List, User) first builds List<User>, puts it in place of the last
     * two entries and recurses, giving HttpResponse<List<User>>. At least one argument is needed,
     * because typeArguments[0] is read even when the array is empty.
     */
    public static ParameterizedTypeImpl get(Type rawType, Type... typeArguments) {
        int length = typeArguments.length;
        if (length > 1) {
            ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(typeArguments[length - 2], typeArguments[length - 1]);
            Type[] T = new Type[length - 1];
            System.arraycopy(typeArguments, 0, T, 0, length - 1);
            T[length - 2] = parameterizedType;
            return ParameterizedTypeImpl.get(rawType, T);
        } else {
            return new ParameterizedTypeImpl(rawType, typeArguments[0]);
        }
    }

    public static ParameterizedTypeImpl getParameterized(Type rawType, Type... typeArguments) {
        return new ParameterizedTypeImpl(null, rawType, typeArguments);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public final Type getOwnerType() {
        return ownerType;
    }

    @Override
    public final Type getRawType() {
        return rawType;
    }
}
