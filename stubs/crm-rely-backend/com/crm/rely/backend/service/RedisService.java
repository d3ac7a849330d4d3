// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.service;

import java.util.concurrent.TimeUnit;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Service;

/**
 * Values are kept with Java serialization under plain string keys.
 */
@Service
public class RedisService {

    private final RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();

    public RedisService(RedisConnectionFactory connectionFactory) {
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        redisTemplate.afterPropertiesSet();
    }

    public void save(String key, Object value, long expireMillis) {
        redisTemplate.opsForValue().set(key, value, expireMillis, TimeUnit.MILLISECONDS);
    }

    public <T> T getEntity(String key, Class<T> type) {
        return type.cast(getObject(key));
    }

    public Object getObject(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void saveObject(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
    }

    public boolean hasKey(String key) {
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public void remove(String key) {
        redisTemplate.delete(key);
    }

    /**
     * Takes the lock for requestId unless another holder has it; it lapses after expireMillis.
     */
    public boolean tryLock(String key, String requestId, long expireMillis) {
        if (Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, requestId))) {
            redisTemplate.expire(key, expireMillis, TimeUnit.MILLISECONDS);
            return true;
        }
        return false;
    }

    /**
     * Releases the lock only when requestId still holds it.
     */
    public void unlock(String key, String requestId) {
        if (requestId.equals(getObject(key))) {
            remove(key);
        }
    }
}
