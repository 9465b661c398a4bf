package vn.galvalix.vtvgo.api

import okhttp3.FormBody
import okhttp3.RequestBody
import params.DataType
import params.ParamField
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sends a request-parameter model (fields marked with [ParamField]) as a form body: each marked
 * field goes under its original name (its own name when that is empty), written as its data type.
 */
class ParamConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val model = type as? Class<*> ?: return null
        if (fields(model).isEmpty()) return null
        return Converter<Any, RequestBody> { encode(it) }
    }

    companion object {
        private fun fields(model: Class<*>) = generateSequence(model) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(ParamField::class.java) }
            .toList()

        /** The model's fields by their wire names, in declaration order; null values are left out. */
        fun toMap(model: Any): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            for (field in fields(model.javaClass)) {
                val param = field.getAnnotation(ParamField::class.java)!!
                field.isAccessible = true
                val value = field.get(model) ?: continue
                val name = param.originalName.ifEmpty { field.name }
                map[name] = when (param.dataType) {
                    DataType.DATE -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(value as Date)
                    DataType.INT -> (value as Number).toInt().toString()
                    DataType.LONG -> (value as Number).toLong().toString()
                    DataType.STRING -> value.toString()
                }
            }
            return map
        }

        fun encode(model: Any): RequestBody =
            FormBody.Builder().apply { toMap(model).forEach { (k, v) -> add(k, v) } }.build()
    }
}
